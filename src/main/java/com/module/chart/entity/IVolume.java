/*
 * Exposes one bar's open and close prices, volume, two volume MA values and place index.
 */
package com.module.chart.entity;

public interface IVolume
{
    float getOpenPrice();

    float getClosePrice();

    float getVolume();

    float getMA5Volume();

    float getMA10Volume();

    int getPlace();

}
