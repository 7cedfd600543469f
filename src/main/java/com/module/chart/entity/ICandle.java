/*
 * Read-only accessors for one bar's open, high, low and close prices, five MA prices, three boll
 * values and its place index.
 */
package com.module.chart.entity;

public interface ICandle
{
    float getOpenPrice();

    float getHighPrice();

    float getLowPrice();

    float getClosePrice();

    float getMA5Price();

    float getMA10Price();

    float getMA20Price();

    float getMA30Price();

    float getMA60Price();
    
    int getPlace();

    //for boll
    float getUp();

    float getMb();

    float getDn();

}
