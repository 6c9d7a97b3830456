/*
 * Converts dp values to pixels and reports screen width, height and density, all read from the
 * application context's DisplayMetrics, which the constructor fetches once.
 */
package com.quarovo.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * View/文字大小等辅助类.
 */
public class MetricUtils {
    private static final String TAG = MetricUtils.class.getSimpleName();

    private Context context;
    private DisplayMetrics metrics = null;

    public MetricUtils(Context c) {
        context = c.getApplicationContext();
        metrics = context.getResources().getDisplayMetrics();
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 5 dp at
        // density 2.75 gives 13.75 + 0.5 = 14.25, cast to 14 px.
        return (int)(dp * metrics.density + 0.5f);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public float getDensity() {
        return metrics.density;
    }
}
