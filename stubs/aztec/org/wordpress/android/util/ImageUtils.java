// Stand-in for the WordPress utils library (not served): bitmap scaling.
package org.wordpress.android.util;

import android.graphics.Bitmap;

public class ImageUtils {

    /** Scales the bitmap down so that its longer side is at most targetSize. */
    public static Bitmap getScaledBitmapAtLongestSide(Bitmap bitmap, int targetSize) {
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= targetSize) {
            return bitmap;
        }
        float scale = (float) targetSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
