/*
 * Formats a number with a magnitude unit by scanning the thresholds from largest to smallest and
 * dividing by the first one the value exceeds. For example, 2500000 becomes 2.50百万 when area is 0,
 * since 0 means two decimals.
 */
package com.module.chart.formatter;

import com.module.chart.base.IValueFormatter;

import java.util.Locale;

public class BigValueFormatter implements IValueFormatter
{
    //注意units和values配合使用，即units[0]->values[0],units[1]->values[1]
    private int[] values   = new int[]{10000, 1000000, 100000000};
    private String[] units = new String[]{"万", "百万", "亿"};

    @Override
    public String format(float value, int area)
    {
        String unit = "";
        for (int i = values.length - 1; i >= 0; i--)
        {
            // The comparison is strict, so exactly 10000 keeps no unit, and negative values never
            // get one.
            if (value > values[i])
            {
                value = value / values[i];
                unit = units[i];
                break;
            }
        }
        if(area == 0)
            return String.format(Locale.getDefault(), "%.2f", value) + unit;
        else
            return String.format(Locale.getDefault(), "%." + area + "f", value) + unit;

    }
}
