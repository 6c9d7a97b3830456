package com.quarovo.student.utils;

import android.content.Context;

/**
 * The app settings are kept by PrefsStore.
 */
public class SPSetting {
    public static PrefsStore getInstance(Context context) {
        return PrefsStore.getInstance(context);
    }
}
