/*
 * Read-only contract for one chart's data set: indexed point access through size and elementAt,
 * price and volume bounds, display strings for quote fields, and time-axis indices and texts.
 */
package com.module.common.widget.quoteimage.data;

/**
 * 一张行情图的数据
 */
public interface IEntityData {

    int capability();

    void clear();

    String daynight();

    IElementData elementAt(int index);

    int getPoint();

    int[] getTimesIndex();

    String[] getTimesText();

    String highPrice();

    int imageType();

    String innerCode();

    double lastClosePrice();

    String lastClosePriceStr();

    String lowPrice();

    String markUp();

    double maxPrice();

    double maxVol();

    double minPrice();

    String newPrice();

    String openPrice();

    String openState();

    String rise();

    int size();

    String stockCode();

    String stockMarkt();

    String stockName();

    String tradeState();

    String tradeStateText();
}
