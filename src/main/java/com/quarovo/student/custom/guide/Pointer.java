/*
 * Mutable holder of a gravity and a color, both defaulting to centered white, whose setters return
 * the same object so calls can be chained.
 */
package com.quarovo.student.custom.guide;

import android.graphics.Color;
import android.view.Gravity;

/**
 * 指示器.
 */
public class Pointer {
    /** 重心. */
    public int mGravity = Gravity.CENTER;
    /** 画笔颜色. */
    public int mColor = Color.WHITE;

    public Pointer(int gravity, int color) {
        mGravity = gravity;
        mColor = color;
    }

    public Pointer() {
        // Gives the same values as the field initializers: centered, with a color equal to
        // Color.WHITE.
        this(Gravity.CENTER, Color.parseColor("#FFFFFF"));
    }
    
    public Pointer setColor(int color) {
        mColor = color;
        return this;
    }

    public Pointer setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }
}
