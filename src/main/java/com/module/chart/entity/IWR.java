/*
 * Exposes one bar's R value and its place index, nothing else.
 */
package com.module.chart.entity;

public interface IWR
{
    float getR();

    int getPlace();
}
