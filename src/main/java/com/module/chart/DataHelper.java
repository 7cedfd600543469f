/*
 * Fills the indicator fields of each candle in a list, with one pass per indicator, reading Close,
 * High, Low and Volume. Each value depends on earlier candles, so the list must be in time order
 * with the oldest first. Calling calculate again after candles are added recomputes everything
 * from the first candle.
 */
package com.module.chart;

import java.util.List;

/**
 * 计算K线的均线、BOLL、MACD、KDJ、RSI、WR 与成交量均线
 */
public final class DataHelper
{

    public static void calculate(List<ChartEntity> datas)
    {
        // MA must run before BOLL, which reads MA20Price as its middle band; the other steps read
        // only raw fields.
        calculateMA(datas);
        calculateBOLL(datas);
        calculateMACD(datas);
        calculateKDJ(datas);
        calculateRSI(datas);
        calculateWR(datas);
        calculateVolumeMA(datas);
    }

    /**
     * 收盘价 n 日均线，不足 n 根时取已有的均值
     */
    private static float ma(List<ChartEntity> datas, int i, int n)
    {
        float sum = 0;
        // Windows shrink at the start. For example, i = 2 and n = 5 give start 0 and the mean of
        // three closes.
        int start = Math.max(0, i - n + 1);
        for (int k = start; k <= i; k++)
        {
            sum += datas.get(k).Close;
        }
        return sum / (i - start + 1);
    }

    private static void calculateMA(List<ChartEntity> datas)
    {
        for (int i = 0; i < datas.size(); i++)
        {
            ChartEntity point = datas.get(i);
            point.MA5Price = ma(datas, i, 5);
            point.MA10Price = ma(datas, i, 10);
            point.MA20Price = ma(datas, i, 20);
            point.MA30Price = ma(datas, i, 30);
            point.MA60Price = ma(datas, i, 60);
        }
    }

    /**
     * BOLL(20,2)：中轨为 MA20，上下轨为中轨 ± 2 倍标准差
     */
    private static void calculateBOLL(List<ChartEntity> datas)
    {
        for (int i = 0; i < datas.size(); i++)
        {
            ChartEntity point = datas.get(i);
            int start = Math.max(0, i - 19);
            float mb = point.MA20Price;
            float sum = 0;
            for (int k = start; k <= i; k++)
            {
                float diff = datas.get(k).Close - mb;
                sum += diff * diff;
            }
            // Population deviation over the same window as MA20, so at i = 0 std is 0 and all
            // three bands equal the first close.
            float std = (float) Math.sqrt(sum / (i - start + 1));
            point.mb = mb;
            point.up = mb + 2 * std;
            point.dn = mb - 2 * std;
        }
    }

    /**
     * MACD(12,26,9)：DIF = EMA12 - EMA26，DEA = DIF 的 EMA9，MACD = (DIF - DEA) * 2
     */
    private static void calculateMACD(List<ChartEntity> datas)
    {
        float ema12 = 0;
        float ema26 = 0;
        float dea = 0;
        for (int i = 0; i < datas.size(); i++)
        {
            ChartEntity point = datas.get(i);
            float close = point.Close;
            // The weights are 2/(n+1) for n = 12 and n = 26. The first candle seeds both averages
            // with its close, so its dif, dea and macd are all 0.
            if (i == 0)
            {
                ema12 = close;
                ema26 = close;
            }
            else
            {
                ema12 = ema12 * 11f / 13f + close * 2f / 13f;
                ema26 = ema26 * 25f / 27f + close * 2f / 27f;
            }
            float dif = ema12 - ema26;
            // DEA uses a weight of 2/10, the 2/(n+1) factor for n = 9.
            dea = i == 0 ? dif : dea * 8f / 10f + dif * 2f / 10f;
            point.dif = dif;
            point.dea = dea;
            point.macd = (dif - dea) * 2f;
        }
    }

    /**
     * KDJ(9,3,3)
     */
    private static void calculateKDJ(List<ChartEntity> datas)
    {
        // K and D start at 50 and carry over from one candle to the next.
        float k = 50;
        float d = 50;
        for (int i = 0; i < datas.size(); i++)
        {
            ChartEntity point = datas.get(i);
            float max = point.High;
            float min = point.Low;
            for (int n = Math.max(0, i - 8); n < i; n++)
            {
                max = Math.max(max, datas.get(n).High);
                min = Math.min(min, datas.get(n).Low);
            }
            // The window is this candle plus up to eight before it, and a flat window gives 50 to
            // avoid dividing by zero. Example: high 12, low 8 and close 11 give rsv 75, then k
            // 58.33, d 52.78 and j 69.44 from the starting 50s.
            float rsv = max == min ? 50 : (point.Close - min) / (max - min) * 100f;
            k = k * 2f / 3f + rsv / 3f;
            d = d * 2f / 3f + k / 3f;
            point.k = k;
            point.d = d;
            point.j = 3f * k - 2f * d;
        }
    }

    /**
     * RSI(14)，平滑平均涨跌幅
     */
    private static void calculateRSI(List<ChartEntity> datas)
    {
        float upAvg = 0;
        float downAvg = 0;
        for (int i = 0; i < datas.size(); i++)
        {
            ChartEntity point = datas.get(i);
            if (i == 0)
            {
                point.rsi = 0;
                continue;
            }
            float change = point.Close - datas.get(i - 1).Close;
            // The smoothed averages start at 0 and give each new change a weight of 1/14. For
            // example, a first change of +2 makes upAvg 0.143 and downAvg 0, so rsi is 100.
            upAvg = (upAvg * 13f + Math.max(change, 0)) / 14f;
            downAvg = (downAvg * 13f + Math.max(-change, 0)) / 14f;
            point.rsi = upAvg + downAvg == 0 ? 0 : upAvg / (upAvg + downAvg) * 100f;
        }
    }

    /**
     * WR(14) = (14 日最高 - 收盘) / (14 日最高 - 14 日最低) * 100
     */
    private static void calculateWR(List<ChartEntity> datas)
    {
        for (int i = 0; i < datas.size(); i++)
        {
            ChartEntity point = datas.get(i);
            float max = point.High;
            float min = point.Low;
            for (int n = Math.max(0, i - 13); n < i; n++)
            {
                max = Math.max(max, datas.get(n).High);
                min = Math.min(min, datas.get(n).Low);
            }
            // The window is this candle plus up to thirteen before it, and a flat window gives 0.
            // Example: high 20, low 10 and close 15 give 50.
            point.r = max == min ? 0 : (max - point.Close) / (max - min) * 100f;
        }
    }

    private static void calculateVolumeMA(List<ChartEntity> datas)
    {
        float sum5 = 0;
        float sum10 = 0;
        for (int i = 0; i < datas.size(); i++)
        {
            ChartEntity point = datas.get(i);
            sum5 += point.Volume;
            sum10 += point.Volume;
            if (i >= 5)
            {
                // The running sums drop the candle that leaves each window. The divisor is the
                // number of candles actually summed, for example 3 at i = 2.
                sum5 -= datas.get(i - 5).Volume;
            }
            if (i >= 10)
            {
                sum10 -= datas.get(i - 10).Volume;
            }
            point.MA5Volume = sum5 / Math.min(i + 1, 5);
            point.MA10Volume = sum10 / Math.min(i + 1, 10);
        }
    }
}
