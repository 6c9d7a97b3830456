package com.quarovo.student.utils;

import android.content.res.Resources;

public class DensityUtils {
    // 把dp值换算成px值
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dpValue) {
        return dp2px((float) dpValue);
    }

    public static int dpToPx(int dpValue) {
        return dp2px((float) dpValue);
    }
}
