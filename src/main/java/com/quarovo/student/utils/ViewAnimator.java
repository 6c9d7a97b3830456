/*
 * Plays a one-off pulse that grows a view to 1.3 times its size and back again in 300 ms.
 */
package com.quarovo.student.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ViewAnimator {

    /** 心跳缩放动画 */
    public static void pulse(View view) {
        if (view == null) {
            return;
        }
        // Both axes share the keyframes 1.0, 1.3, 1.0, so the view scales evenly and ends at its
        // normal size.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f);
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY)
                .setDuration(300);
        // With three evenly spaced keyframes and linear timing, the view grows for 150 ms and
        // shrinks for 150 ms at the same rate.
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

}
