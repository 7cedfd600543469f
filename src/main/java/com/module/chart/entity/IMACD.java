/*
 * Exposes one bar's macd, dif and dea values and its place index.
 */
package com.module.chart.entity;

public interface IMACD
{
    float getMacd();

    float getDif();

    float getDea();

    int getPlace();
}
