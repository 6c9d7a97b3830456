package com.quarovo.student.utils;

/**
 * Same as AppUtils.formatImageUrl.
 */
public class ImageUrlUtils {
    public static String formatUrl(String url) {
        return AppUtils.formatImageUrl(url);
    }
}
