/*
 * Formats and reads dates for display. It turns Unix timestamps in seconds into pattern strings or
 * relative "ago" phrases, reads fields of the current time from a default-timezone Calendar, and
 * returns year, month or day strings for a date a number of days from now or from a given start.
 * Every timestamp parameter is in seconds: format multiplies by 1000 before calling
 * SimpleDateFormat, and getTime, getTimeD, getTimeH, getTimeM and convertTimeToFormat all go
 * through it. Each method creates its own SimpleDateFormat and Calendar, so calls share no
 * formatter state. The day-offset helpers depend on Calendar being lenient by default, so day
 * values outside the month roll over into the neighbouring months and years.
 */
package com.module.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Full date-time pattern. str2Date falls back to it when no pattern is given, so
     * showTimeFormat only accepts strings in this shape.
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_FORMAT_D = "MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_FORMAT_Y = "yyyy-MM-dd";

    /**
     * Minutes and seconds of the absolute time only, with the hour left out.
     */
    public static final String DEFAULT_DATE_FORMAT_M = "mm:ss";
    public static final String DEFAULT_DATE_FORMAT_H = "HH:mm:ss";

    /**
     * Describes how long ago timeStamp (Unix seconds) was by subtracting it from the current
     * second and picking a bucket. With showType 1, older buckets switch to the absolute time and
     * the minute bucket drops its seconds; any other value gives the detailed relative text.
     */
    public static String convertTimeToFormat(long timeStamp, int showType) {
        long curTime = System.currentTimeMillis() / (long) 1000;
        long time = curTime - timeStamp;

        // The buckets test the difference in seconds: under a minute, under an hour (3600), under
        // a day (86400), under a week, under 30 days, under 360 days (30-day months times 12), and
        // beyond that.
        if (time < 60 && time >= 0) {
            return time + "秒前";
        } else if (time >= 60 && time < 3600) {
            if (showType == 1) {
                return time / 60 + "分钟前";
            }

            // For example, a difference of 125 seconds gives mincount 2 and mincountSec 5,
            // producing "2分钟5秒前". With showType 1 it would be only "2分钟前".
            long mincount = time / 60;
            long mincountSec = time - mincount * 60;

            return mincount + "分钟" + mincountSec + "秒前";
        } else if (time >= 3600 && time < 86400) {
            // Integer division truncates, so 7199 seconds reports 1 hour.
            return time / 3600 + "小时前";
        } else if (time >= 86400 && time < 86400 * 7) {
            return time / 3600 / 24 + "天前";
        } else if (time >= 86400 && time < 86400 * 30) {
            // Reached only for 7 to 29 days, because the earlier branch already took anything
            // under a week. showType 1 switches from days-ago to the full yyyy-MM-dd HH:mm:ss
            // time.
            if (showType == 1) {
                return getTime(timeStamp);
            }

            return time / 3600 / 24 + "天前";
        } else if (time >= 86400 * 30 && time < 86400 * 30 * 12) {
            if (showType == 1) {
                return getTime(timeStamp);
            }

            // Months are counted as fixed 30-day blocks, so 65 days gives 2.
            return time / 3600 / 24 / 30 + "个月前";
        } else if (time >= 86400 * 30 * 12) {
            if (showType == 1) {
                return getTime(timeStamp);
            }

            // Years are 360-day blocks, so 400 days reports 1.
            return time / 3600 / 24 / 30 / 12 + "年前";
        } else {
            // Only negative differences get here, meaning a timestamp ahead of the current clock.
            return getTime(timeStamp);
        }
    }

    public static String format(long date, String dateFormat) {
        // DateFormat.format accepts a Number as epoch milliseconds, which is why seconds are
        // converted here. Passing milliseconds instead would land far in the future.
        return new SimpleDateFormat(dateFormat).format(date * 1000L);
    }

    public static Date getCurDate() {
        return new Date(System.currentTimeMillis());
    }

    public static int getCurDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public static int getCurHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurMilliSecond() {
        return Calendar.getInstance().get(Calendar.MILLISECOND);
    }

    public static int getCurMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getCurMonth() {
        // Calendar.MONTH is zero-based, so adding 1 makes January 1 and December 12.
        return (1 + Calendar.getInstance().get(Calendar.MONTH));
    }

    public static int getCurSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    public static int getCurWeek() {
        // DAY_OF_WEEK_IN_MONTH is which occurrence of today's weekday this is in the month (for
        // example 2 on the second Tuesday), not a week-of-year number.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK_IN_MONTH);
    }

    public static int getCurWeekDay() {
        // Remaps Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to Monday 1 through
        // Sunday 7. 0 comes back only for a value outside those seven constants.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: //星期日
                return 7;
            case Calendar.MONDAY: //星期一
                return 1;
            case Calendar.TUESDAY: //星期二
                return 2;
            case Calendar.WEDNESDAY: //星期三
                return 3;
            case Calendar.THURSDAY: //星期四
                return 4;
            case Calendar.FRIDAY: //星期五
                return 5;
            case Calendar.SATURDAY: //星期六
                return 6;
            default:
                return 0;
        }
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Returns the two-digit day of month for today shifted by day days; a negative day goes back
     * in time.
     */
    public static String getDDate(int day) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd");

        Date mBeginDate = new Date();//当前日期
        Calendar dar = Calendar.getInstance();
        dar.setTime(mBeginDate);
        //加减天数
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        // The set call above relies on lenient rollover: on 30 January with day 5, day 35 becomes
        // 4 February and the result is "04".
        Date endDate = null;
        try {
            //加减后的日期
            String endData2 = sdf2.format(dar.getTime());
            // Parsing "dd" alone yields a January 1970 date with that day, and formatting it again
            // gives back the same two digits, so the returned string equals endData2.
            endDate = sdf2.parse(endData2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sdf2.format(endDate);
    }

    /**
     * Same day shift as getDDate, but it returns the two-digit month, so day 5 from 30 January
     * gives "02".
     */
    public static String getMDate(int day) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");

        Date mBeginDate = new Date();//当前日期
        Calendar dar = Calendar.getInstance();
        dar.setTime(mBeginDate);
        //加减天数
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        Date endDate = null;
        try {
            String endData1 = sdf1.format(dar.getTime());
            endDate = sdf1.parse(endData1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf1.format(endDate);
    }

    /**
     * Returns the yyyy-MM-dd date day days from today. DATE is a synonym of DAY_OF_MONTH, so it
     * rolls over the same way; 1 March with -1 gives the last day of February.
     */
    public static String getOldDate(int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //设置当前时间
        Date mBeginDate = new Date();//当前日期
        //设置起时间
        Calendar dar = Calendar.getInstance();
        dar.setTime(mBeginDate);
        //加减天数
        dar.set(dar.DATE, dar.get(dar.DATE) + day);
        Date endDate = null;
        try {
            String endData = sdf.format(dar.getTime());
            endDate = sdf.parse(endData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(endDate);
    }

    public static String getTime(long time) {
        return format(time, DEFAULT_DATE_FORMAT);
    }

    public static String getTimeD(long time) {
        return format(time, DEFAULT_DATE_FORMAT_D);
    }

    public static String getTimeH(long time) {
        return format(time, DEFAULT_DATE_FORMAT_H);
    }

    public static String getTimeM(long time) {
        return format(time, DEFAULT_DATE_FORMAT_M);
    }

    public static String getTodayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String strDate = dateFormat.format(curDate);
        return strDate;
    }

    /**
     * Seconds since the epoch, the unit every timestamp parameter in this class expects.
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / (long) 1000;
    }

    /**
     * Year of the shifted date, so 31 December with day 1 gives the next year.
     */
    public static String getYDate(int day) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");

        Date mBeginDate = new Date();//当前日期
        Calendar dar = Calendar.getInstance();
        dar.setTime(mBeginDate);
        //加减天数
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        Date endDate = null;
        try {
            String endData1 = sdf1.format(dar.getTime());
            endDate = sdf1.parse(endData1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf1.format(endDate);
    }

    /**
     * Builds the shifted date as year, a slash, then month and day with no separator between them,
     * for example "2024/0315".
     */
    public static String getYMDDate(int day) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd");

        Date mBeginDate = new Date();//当前日期
        Calendar dar = Calendar.getInstance();
        dar.setTime(mBeginDate);
        //加减天数
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        Date endDate1 = null;
        Date endDate2 = null;
        Date endDate3 = null;
        try {
            String endData1 = sdf1.format(dar.getTime());
            endDate1 = sdf1.parse(endData1);

            String endData2 = sdf2.format(dar.getTime());
            endDate2 = sdf2.parse(endData2);

            String endData3 = sdf3.format(dar.getTime());
            endDate3 = sdf3.parse(endData3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(sdf1.format(endDate1) + "/").append(sdf2.format(endDate2))
                .append(sdf3.format(endDate3));

        return sb.toString();
    }

    /**
     * Re-renders a yyyy-MM-dd HH:mm:ss string relative to now: only HH:mm when it falls on today,
     * MM-dd HH:mm when it falls in the current year, and the full date with minutes otherwise.
     * Input that is empty or cannot be parsed is returned unchanged.
     */
    public static String showTimeFormat(String formatTime) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(System.currentTimeMillis()));
        Date date = null;
        Calendar ca2 = Calendar.getInstance();
        date = str2Date(formatTime);
        if (date == null)
            return formatTime;
        // Day-of-year is compared only after the years match, so the same calendar day in an
        // earlier year is not treated as today.
        ca2.setTime(date);
        // format() expects seconds, Date.getTime() gives milliseconds
        if (ca2.get(Calendar.YEAR) == ca.get(Calendar.YEAR))
            return ca2.get(Calendar.DAY_OF_YEAR) - ca.get(Calendar.DAY_OF_YEAR) == 0 ? format(
                    date.getTime() / 1000L, "HH:mm") : format(date.getTime() / 1000L, "MM-dd HH:mm");
        return format(date.getTime() / 1000L, "yyyy-MM-dd HH:mm");
    }

    /**
     * Parses date with dateFormat, using DEFAULT_DATE_FORMAT when the pattern is null or empty.
     * Returns null for a null or empty date, and also for any parse failure (including an invalid
     * pattern) after printing the stack trace.
     */
    public static Date str2Date(String date, String dateFormat) {
        Date finalFatet = null;
        if (date != null && date.length() != 0) {
            if (dateFormat == null || dateFormat.length() == 0)
                dateFormat = DEFAULT_DATE_FORMAT;
            try {
                SimpleDateFormat simpledateformat = new SimpleDateFormat(dateFormat);
                finalFatet = simpledateformat.parse(date);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return finalFatet;
    }

    public static Date str2Date(String date) {
        return str2Date(date, null);
    }

    /**
     * These overloads shift from mBeginDate instead of now. They leave the caller's Calendar set
     * to the shifted date, so a Calendar reused between calls carries that state.
     */
    public static String getDDate(int day, Date mBeginDate, Calendar dar) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
        //加减天数
        dar.setTime(mBeginDate);
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        Date endDate = null;
        try {
            //加减后的日期
            String endData2 = sdf2.format(dar.getTime());
            endDate = sdf2.parse(endData2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sdf2.format(endDate);
    }

    /**
     * Two-digit month of mBeginDate shifted by day days, using the same rollover as above.
     */
    public static String getMDate(int day, Date mBeginDate, Calendar dar) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");

        dar.setTime(mBeginDate);
        //加减天数
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        Date endDate = null;
        try {
            String endData1 = sdf1.format(dar.getTime());
            endDate = sdf1.parse(endData1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf1.format(endDate);
    }

    /**
     * Four-digit year of mBeginDate shifted by day days.
     */
    public static String getYDate(int day, Date mBeginDate, Calendar dar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        dar.setTime(mBeginDate);
        //加减天数
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        Date endDate = null;
        try {
            String endData = sdf.format(dar.getTime());
            endDate = sdf.parse(endData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(endDate);
    }

    /**
     * Same "yyyy/MMdd" layout as the no-argument getYMDDate, but computed from mBeginDate.
     */
    public static String getYMDDate(int day, Date mBeginDate, Calendar dar) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd");

        dar.setTime(mBeginDate);
        //加减天数
        dar.set(Calendar.DAY_OF_MONTH, dar.get(Calendar.DAY_OF_MONTH) + day);
        Date endDate1 = null;
        Date endDate2 = null;
        Date endDate3 = null;
        try {
            String endData1 = sdf1.format(dar.getTime());
            endDate1 = sdf1.parse(endData1);

            String endData2 = sdf2.format(dar.getTime());
            endDate2 = sdf2.parse(endData2);

            String endData3 = sdf3.format(dar.getTime());
            endDate3 = sdf3.parse(endData3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(sdf1.format(endDate1) + "/").append(sdf2.format(endDate2))
                .append(sdf3.format(endDate3));

        return sb.toString();
    }

}
