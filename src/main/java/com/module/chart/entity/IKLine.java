/*
 * Joins the candle, MACD, KDJ, RSI, volume and WR views; repeated getPlace declarations merge into
 * one method.
 */
package com.module.chart.entity;

public interface IKLine extends ICandle, IMACD ,IKDJ, IRSI, IVolume, IWR
{

}
