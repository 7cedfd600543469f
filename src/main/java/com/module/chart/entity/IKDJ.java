/*
 * Exposes one bar's K, D and J values and its place index.
 */
package com.module.chart.entity;

public interface IKDJ
{
    float getK();

    float getD();

    float getJ();

    int getPlace();
}
