/*
 * Reads the application's display metrics once, at construction, and answers density, screen size
 * and dp-to-pixel questions from that snapshot.
 */
package com.quarovo.student.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

// 向外提供与尺寸像素计算相关的方法
public class MetricUtils {
    private static final String TAG = "MetricUtils";

    private Context appContext = null;
    private DisplayMetrics displayMetrics = null;

    public MetricUtils(Context context) {
        super();
        appContext = context.getApplicationContext();

        // 获取显示信息
        Resources resources = appContext.getResources();
        displayMetrics = resources.getDisplayMetrics();
    }

    // 把dp值换算成px值
    public int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    // 获取屏幕宽度
    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    // 获取屏幕高度
    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    // 获取密度
    public float getDensity() {
        return displayMetrics.density;
    }
}
