/*
 * Mutable bean behind IElementData: each getter returns what its setter wrote, with nothing
 * derived or checked; unset numbers stay 0 and the timestamp stays null.
 */
package com.module.common.widget.quoteimage.data;

/**
 * 一个分时点/一根K线（价格为按小数位放大后的整数值）
 */
public class StockImageElement implements IElementData {

    /**
     * Compared as a string by KlDateComparator and matched with equals in ImageDataParseUtil, so
     * every element needs the same format.
     */
    private String timestamp;
    private double open;
    private double high;
    private double low;
    private double close;
    /**
     * Copied from the prior point when ImageDataParseUtil builds a new one.
     */
    private double preClose;
    private double vol;
    /**
     * Also copied from the prior point by ImageDataParseUtil rather than recomputed.
     */
    private double average;

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    @Override
    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    @Override
    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    @Override
    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    @Override
    public double getPreClose() {
        return preClose;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    @Override
    public double getVol() {
        return vol;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }

    @Override
    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }
}
