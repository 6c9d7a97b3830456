package com.quarovo.student.custom.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state without the thumb animation, e.g. when showing a saved setting.
     */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        jumpDrawablesToCurrentState();
    }
}
