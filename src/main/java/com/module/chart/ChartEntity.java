/*
 * One candle as the chart reads it through IKLine. The data source fills the public raw fields,
 * DataHelper.calculate writes the package-private indicator fields, and every IKLine getter
 * returns one of these fields. Indicator values read as 0 until calculate has run over the list
 * that holds this entity.
 */
package com.module.chart;

import com.module.chart.entity.IKLine;

/**
 * 一根K线：价格与成交量按 10^place 放大保存；指标由 DataHelper.calculate 算出
 */
public class ChartEntity implements IKLine
{
    // 显示用日期
    public String Date;
    // 开始时间（毫秒字符串）
    public String dateTime;
    public String interval;
    // 涨跌值、涨跌幅
    public String upDown;
    public String upDownRate;
    public float Open;
    public float High;
    public float Low;
    public float Close;
    public float Volume;
    // 小数位数
    public int place;

    /**
     * Package-private so DataHelper, in the same package, can assign them directly; each MA value
     * is an average of Close over the last 5 to 60 candles.
     */
    float MA5Price;
    float MA10Price;
    float MA20Price;
    float MA30Price;
    float MA60Price;
    /**
     * up, mb and dn are the Bollinger upper, middle and lower bands from calculateBOLL.
     */
    float up;
    float mb;
    float dn;
    /**
     * dif, dea and macd come from calculateMACD, where macd is (dif - dea) * 2.
     */
    float dif;
    float dea;
    float macd;
    /**
     * k, d and j come from calculateKDJ, with j = 3k - 2d.
     */
    float k;
    float d;
    float j;
    float rsi;
    /**
     * Holds the Williams %R value written by calculateWR and read through getR.
     */
    float r;
    /**
     * Averages of Volume over the last 5 and 10 candles, from calculateVolumeMA.
     */
    float MA5Volume;
    float MA10Volume;

    public String getDateTime()
    {
        return dateTime;
    }

    @Override
    public float getOpenPrice()
    {
        return Open;
    }

    @Override
    public float getHighPrice()
    {
        return High;
    }

    @Override
    public float getLowPrice()
    {
        return Low;
    }

    @Override
    public float getClosePrice()
    {
        return Close;
    }

    @Override
    public float getMA5Price()
    {
        return MA5Price;
    }

    @Override
    public float getMA10Price()
    {
        return MA10Price;
    }

    @Override
    public float getMA20Price()
    {
        return MA20Price;
    }

    @Override
    public float getMA30Price()
    {
        return MA30Price;
    }

    @Override
    public float getMA60Price()
    {
        return MA60Price;
    }

    @Override
    public int getPlace()
    {
        return place;
    }

    @Override
    public float getUp()
    {
        return up;
    }

    @Override
    public float getMb()
    {
        return mb;
    }

    @Override
    public float getDn()
    {
        return dn;
    }

    @Override
    public float getMacd()
    {
        return macd;
    }

    @Override
    public float getDif()
    {
        return dif;
    }

    @Override
    public float getDea()
    {
        return dea;
    }

    @Override
    public float getK()
    {
        return k;
    }

    @Override
    public float getD()
    {
        return d;
    }

    @Override
    public float getJ()
    {
        return j;
    }

    @Override
    public float getRsi()
    {
        return rsi;
    }

    @Override
    public float getVolume()
    {
        return Volume;
    }

    @Override
    public float getMA5Volume()
    {
        return MA5Volume;
    }

    @Override
    public float getMA10Volume()
    {
        return MA10Volume;
    }

    @Override
    public float getR()
    {
        return r;
    }
}
