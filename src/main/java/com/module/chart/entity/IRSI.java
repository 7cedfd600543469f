/*
 * Exposes one bar's rsi value and its place index, nothing else.
 */
package com.module.chart.entity;

public interface IRSI
{
    float getRsi();

    int getPlace();
}
