/*
 * Mutable date item for the calendar strip, with plain setters and a checked flag that marks the
 * selected entry.
 */
package com.jaldedex.trade.mvp.entity;

/**
 * 财经日历顶部的日期项，本地生成，不来自接口。
 */
public class CalendarEntity {
    private int year;
    private int month;
    private int day;
    /**
     * Holds whatever day-of-week number the caller sets; no range is enforced here.
     */
    private int dayOfWeek;
    /**
     * Selection state only; nothing in this class keeps one item checked at a time, so callers
     * must clear the others themselves.
     */
    private boolean checked;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
