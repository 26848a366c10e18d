/*
 * Formats epoch-millisecond times as relative Chinese labels for recent moments and as dates
 * otherwise, using the device's default time zone.
 */
package com.welvavan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times in milliseconds since 1970, as shown in lists.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** "刚刚", "5分钟前", "3小时前", "2天前" for the last week, then "MM-dd", or "yyyy-MM-dd" in another year. */
    public static String formatTime(long time) {
        // A time in the future gives a negative difference and so falls into the first branch.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down, so 119 seconds gives 1分钟前.
            return (diff / MINUTE) + "分钟前";
        }
        if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        }
        if (diff < 7 * DAY) {
            return (diff / DAY) + "天前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Years are compared in the local calendar, so any time from this year that is older than
        // a week keeps the short form.
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
