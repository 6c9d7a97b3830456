package com.quarovo.student.custom.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * ChipCloud中的一个标签，选中时红底白字
 */
public class Chip extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBackground.setCornerRadius(4 * density);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setChipSelected(false);
    }

    public void setChipSelected(boolean selected) {
        setSelected(selected);
        mBackground.setColor(selected ? Color.parseColor("#E94B4B") : Color.parseColor("#F2F2F2"));
        setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }
}
