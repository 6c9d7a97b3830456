package com.quarovo.student.network.base;

import android.content.Context;

/**
 * Shows the text of an error code returned by the server.
 */
public class ErrorCodeHandler {

    public static void showError(Context context, int errorCode) {
        ErrorMessages.showError(context, errorCode);
    }

    public static void handleError(Context context, int errorCode) {
        showError(context, errorCode);
    }
}
