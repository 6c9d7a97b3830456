package com.quarovo.student.utils;

/**
 * Short names for AppLog's info and error output.
 */
public class Logger {
    public static void info(String tag, Object msg) {
        AppLog.info(tag, msg);
    }

    public static void error(String tag, Object msg) {
        AppLog.error(tag, msg);
    }
}
