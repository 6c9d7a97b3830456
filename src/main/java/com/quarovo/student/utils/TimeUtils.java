package com.quarovo.student.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times come as seconds from the server and as milliseconds from the SDKs; a value below 1e11 is
 * taken as seconds.
 */
public class TimeUtils {
    /**
     * Day names, index 0 is day 1 (Monday).
     */
    public static final String[] DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * How long ago: "刚刚" under a minute, then minutes and hours up to a day, then the date
     * ("MM-dd" this year, "yyyy-MM-dd" before).
     */
    public static String formatTime(long time) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == getCurrentYear()) {
            return format(millis, "MM-dd");
        }
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatCommentTime(long time) {
        return formatTime(time);
    }

    public static String formatDate(long time) {
        return format(time, "yyyy/MM/dd");
    }

    public static String formatDateTime(long time) {
        return format(time, "yyyy/MM/dd HH:mm");
    }

    /**
     * Seconds left as "mm:ss", "HH:mm:ss" from an hour on, and "d天HH:mm:ss" from a day on.
     */
    public static String formatCountdown(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (days > 0) {
            return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", days, hours, minutes, secs);
        } else if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    public static String formatCountDown(long seconds) {
        return formatCountdown(seconds);
    }

    public static String formatRemainTime(long seconds) {
        return formatCountdown(seconds);
    }

    /**
     * Video length in seconds as "m:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
