package com.quarovo.common.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
