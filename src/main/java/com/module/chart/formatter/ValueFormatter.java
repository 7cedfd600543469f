package com.module.chart.formatter;

import com.module.chart.base.IValueFormatter;

public class ValueFormatter implements IValueFormatter
{
    /**
     * 按指定小数位数格式化数字
     *
     * @param value 数字值
     * @param area  小数位数
     * @return 格式化结果
     */
    @Override
    public String format(float value ,int area)
    {
        // area is the decimal count, e.g. area 3 builds "%.3f".
        String format = "%." + area + "f";
        return String.format(format, value);
    }
}
