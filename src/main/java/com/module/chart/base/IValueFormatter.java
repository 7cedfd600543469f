package com.module.chart.base;

/**
 * 数值格式化
 */
public interface IValueFormatter
{
    /**
     * @param value 数值
     * @param area  小数位数
     */
    String format(float value, int area);
}
