/*
 * Holds the day CalendarView reports on a tap, as a three-element {year, month, day} array.
 */
package com.jaldedex.trade.widget.picker.model;

/**
 * 选中的日期
 */
public class CalendarSelection {

    private final int[] date;

    public CalendarSelection(int year, int month, int day) {
        date = new int[]{year, month, day};
    }

    /**
     * {年, 月(1~12), 日}
     */
    public int[] getDate() {
        return date;
    }
}
