package com.quarovo.student.utils;

/**
 * Same as ClipboardUtils.formatImageUrl.
 */
public class ImageUrlUtils {
    public static String formatUrl(String url) {
        return ClipboardUtils.formatImageUrl(url);
    }
}
