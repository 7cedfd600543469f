/*
 * Read-only view of one chart point: time, prices, volume and average.
 */
package com.module.common.widget.quoteimage.data;

/**
 * 一个分时点/一根K线
 */
public interface IElementData {

    String getTimestamp();

    double getOpen();

    double getHigh();

    double getLow();

    double getClose();

    double getPreClose();

    double getVol();

    double getAverage();
}
