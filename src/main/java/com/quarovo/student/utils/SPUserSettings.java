package com.quarovo.student.utils;

import android.content.Context;

/**
 * The per-user settings are kept by ReadStateStore, in a preferences file named by the user id.
 */
public class SPUserSettings extends ReadStateStore {
    public SPUserSettings(Context context, String userId) {
        super(context, userId);
    }
}
