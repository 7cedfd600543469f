/*
 * Static helpers that format dates as strings, parse strings through the common DateUtils, compare
 * calendar days, and shift a date by days or to the Monday or Sunday of its week. A failed parse
 * gives null, and str2Calendar passes that null on. Formatting a null date gives an empty string.
 */
package com.jaldedex.trade.util;

import com.module.common.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与字符串的转换，周、天的推算。解析失败时返回 null。
 */
public class DateUtil {

    public static String date2Str(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is built on every call, with the default locale and time zone, so
        // each call can use its own pattern.
        return new SimpleDateFormat(format).format(date);
    }

    public static String date2Str(Calendar calendar, String format) {
        return date2Str(calendar.getTime(), format);
    }

    public static Date str2Date(String str) {
        return DateUtils.str2Date(str);
    }

    public static Date str2Date(String str, String format) {
        return DateUtils.str2Date(str, format);
    }

    public static Calendar str2Calendar(String str, String format) {
        Date date = str2Date(str, format);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String getCurDateStr(String format) {
        return date2Str(new Date(), format);
    }

    public static boolean isTheSameDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        // Both year and day-of-year must match; day-of-year alone would treat the same day in two
        // different years as equal.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 本周第一天（周一），保留原来的时分秒。
     */
    public static Calendar getFirstDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Monday has to be the week start before the week fields are resolved. Then a Sunday date
        // maps back six days to its Monday instead of forward to the next Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar;
    }

    /**
     * 本周最后一天（周日），保留原来的时分秒。
     */
    public static Calendar getLastDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // With Monday as week start, Sunday is the last day of the week, so a Monday date moves
        // forward six days.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return calendar;
    }

    /**
     * 相对 date 前后 day 天的日期。
     */
    public static Date getdayDate(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add rolls over month and year boundaries, e.g. the last day of a month plus 1 gives the
        // first of the next month; a negative day goes back.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * 24 小时后的时间戳（毫秒）。
     */
    public static long get24Time() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day added to the current time.
        return System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
    }
}
