package com.quarovo.student.utils;

/**
 * Same as ClipboardUtils.formatOpenDay.
 */
public class FormatUtils {
    public static String formatDayText(String dayStr) {
        return ClipboardUtils.formatOpenDay(dayStr);
    }
}
