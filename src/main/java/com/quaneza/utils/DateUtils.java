/*
 * Formats durations as minutes and seconds, and dates relative to today. Both date formats share
 * format, which compares local midnights to choose a label.
 */
package com.quaneza.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** Seconds as mm:ss. */
    public static String getTimeFormLong(long seconds) {
        // 125 gives 02:05. Minutes are not capped at 59, so 3,725 gives 62:05.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A comment's time: 今天/昨天 HH:mm, else the date and time. */
    public static String formatDateTime(Date date) {
        return format(date, " HH:mm", "yyyy-MM-dd HH:mm");
    }

    /** A video's publish date: 今天, 昨天, else the date. */
    public static String formatDateForVideoInfoTime(Date date) {
        return format(date, "", "yyyy-MM-dd");
    }

    private static String format(Date date, String time, String full) {
        if (date == null) return "";
        // Comparing midnights counts calendar days, so 23:59 yesterday counts as 1 day even a
        // minute later. A future date gives a negative count and falls through to the full format.
        long days = (midnight(new Date()) - midnight(date)) / (24 * 60 * 60 * 1000L);
        // An empty time pattern, as for video dates, shows 今天 or 昨天 alone.
        String clock = time.isEmpty() ? "" : new SimpleDateFormat(time).format(date);
        if (days == 0) return "今天" + clock;
        if (days == 1) return "昨天" + clock;
        return new SimpleDateFormat(full).format(date);
    }

    private static long midnight(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
