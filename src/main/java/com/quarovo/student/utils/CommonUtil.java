package com.quarovo.student.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The AppUtils helpers under the names the Kotlin screens use.
 */
public class CommonUtil {
    public static boolean checkPermission(Context context, String permission) {
        return AppUtils.hasPermission(context, permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return AppUtils.hasPermission(context, permission);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        AppUtils.requestPermission(activity, permission, requestCode);
    }

    public static void requestPermissionTip(Context context, String message) {
        AppUtils.showPermissionDenied(context, message);
    }

    public static void showPermissionTip(Context context, String message) {
        AppUtils.showPermissionDenied(context, message);
    }

    public static String trimText(String text) {
        return AppUtils.normalizeText(text);
    }

    public static String getSrcPicUrl(String url) {
        return AppUtils.getSrcPicUrl(url);
    }

    public static int[] getImageSize(String url) {
        return AppUtils.getImageSize(url);
    }

    public static String formatNumber(int count) {
        return AppUtils.formatCount(count);
    }

    public static String formatCount(int count) {
        return AppUtils.formatCount(count);
    }

    public static int getColor(Context context, int r, int g, int b) {
        return AppUtils.rgbToColor(context, r, g, b);
    }

    public static int toColor(Context context, int r, int g, int b) {
        return AppUtils.rgbToColor(context, r, g, b);
    }
}
