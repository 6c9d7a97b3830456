package com.quarovo.student.utils;

/**
 * Same as AppUtils.formatOpenDay.
 */
public class FormatUtils {
    public static String formatDayText(String dayStr) {
        return AppUtils.formatOpenDay(dayStr);
    }
}
