/*
 * Turns a preformatted date into axis text, and turns null into an empty string.
 */
package com.module.chart.formatter;

/**
 * 横轴日期文字：取数据里已格式化好的日期，去掉首尾空格
 */
public class DateFormatter
{
    public String format(String date)
    {
        return date == null ? "" : date.trim();
    }
}
