/*
 * Wraps android.util.Log with a global on/off switch and a minimum level, and prefixes each
 * message with the thread and source location of the calling code. Public level methods check
 * enabled and level, then hand off to a private printer, which builds the prefixed text and writes
 * it in chunks so a long message is not cut short by one Log call. enabled starts false, so
 * nothing is written until setEnabled(true); the one-argument overloads use the default tag.
 */
package com.quarovo.student.utils;

import android.util.Log;

/**
 * 日志工具：按级别输出日志，附带调用位置，长消息分段打印。
 */
public class AppLog {
    private static String tag = "LogMkd";

    /**
     * Compared against Log's priority constants (VERBOSE 2 up to ERROR 6); a call is written when
     * this value is at or below its own level, so setLevel(Log.WARN) keeps warn and error and
     * drops debug and info.
     */
    private static int level = Log.VERBOSE;

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        AppLog.enabled = enabled;
    }

    public static void setLevel(int level) {
        AppLog.level = level;
    }

    private static void printDebug(String tag, Object msg) {
        String message = buildMessage(msg);
        // A null msg builds an empty string, so length is 0 and the loop below prints nothing.
        int length = message.length();
        int max = 4000;
        int line = 1;
        // Splits into 4000-character chunks: a 9000-character message prints [0,4000), [4000,8000)
        // and [8000,9000), the last clipped to length because 8000+3999 is not below 9000.
        for (int i = 0; i < length; i += max) {
            int endIndex;
            if (i + max - 1 < length) {
                endIndex = i + max;
            } else {
                endIndex = length;
            }
            if (line > 10) {
                // 最多打印10段
                break;
            }
            Log.d(tag, message.substring(i, endIndex));
            line++;
        }
    }

    private static void printInfo(String tag, Object msg) {
        String message = buildMessage(msg);
        int length = message.length();
        int max = 4000;
        int line = 1;
        for (int i = 0; i < length; i += max) {
            int endIndex;
            if (i + max - 1 < length) {
                endIndex = i + max;
            } else {
                endIndex = length;
            }
            // Same ten-chunk cap as printDebug, so at most 40000 characters reach the log and the
            // rest is dropped.
            if (line > 10) {
                break;
            }
            Log.i(tag, message.substring(i, endIndex));
            line++;
        }
    }

    private static void printWarn(String tag, Object msg) {
        String message = buildMessage(msg);
        int length = message.length();
        int max = 4000;
        int line = 1;
        for (int i = 0; i < length; i += max) {
            int endIndex;
            if (i + max - 1 < length) {
                endIndex = i + max;
            } else {
                endIndex = length;
            }
            if (line > 10) {
                break;
            }
            Log.w(tag, message.substring(i, endIndex));
            line++;
        }
    }

    private static void printError(String tag, Object msg) {
        String message = buildMessage(msg);
        int length = message.length();
        int max = 4000;
        int line = 1;
        for (int i = 0; i < length; i += max) {
            int endIndex;
            if (i + max - 1 < length) {
                endIndex = i + max;
            } else {
                endIndex = length;
            }
            if (line > 10) {
                break;
            }
            Log.e(tag, message.substring(i, endIndex));
            line++;
        }
    }

    public static void debug(String tag, Object msg) {
        if (enabled && level <= Log.DEBUG) {
            printDebug(tag, msg);
        }
    }

    public static void info(Object msg) {
        info(tag, msg);
    }

    public static void info(String tag, Object msg) {
        if (enabled && level <= Log.INFO) {
            printInfo(tag, msg);
        }
    }

    public static void warn(String tag, Object msg) {
        if (enabled && level <= Log.WARN) {
            printWarn(tag, msg);
        }
    }

    public static void error(Object msg) {
        error(tag, msg);
    }

    public static void error(String tag, Object msg) {
        if (enabled && level <= Log.ERROR) {
            printError(tag, msg);
        }
    }

    private static String buildMessage(Object msg) {
        String message = "";
        if (msg != null) {
            // The prefix has the form [thread name-thread id file:line method()] and is rebuilt on
            // every enabled call by walking the stack.
            String caller = callerLocation();
            if (caller == null) {
                message = msg.toString();
            } else {
                message = caller + " : " + msg.toString();
            }
        }
        return message;
    }

    private static String callerLocation() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Skips native frames, java.lang.Thread frames such as getStackTrace itself, and every
        // AppLog frame, so the first frame left is the method that called debug, info, warn or
        // error.
        for (StackTraceElement element : elements) {
            if (!element.isNativeMethod()
                    && !element.getClassName().equals(Thread.class.getName())
                    && !element.getClassName().equals(AppLog.class.getName())) {
                return "["
                        + Thread.currentThread().getName()
                        + "-"
                        + Thread.currentThread().getId()
                        + " "
                        + element.getFileName()
                        + ":"
                        + element.getLineNumber()
                        + " "
                        + element.getMethodName()
                        + "()]";
            }
        }
        // Reached only when every frame is filtered out; buildMessage then uses the message
        // without a prefix.
        return null;
    }
}
