// Stand-in for uCrop (served only as 2.2.0, whose crop screen is built on the old support library the
// app doesn't have): UCropActivity crops the centre of the picture to the asked aspect ratio, with no
// gestures, and hands the result back the same way.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
    public static final String EXTRA_QUALITY = "com.yalantis.ucrop.CompressionQuality";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_ASPECT_X, x);
        intent.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtra(EXTRA_FORMAT, options.format.name());
        intent.putExtra(EXTRA_QUALITY, options.quality);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 90;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }

        public void setAllowedGestures(int scale, int rotate, int all) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
