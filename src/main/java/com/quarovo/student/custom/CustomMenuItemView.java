package com.quarovo.student.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 工具栏上的菜单图标（android:src），右上角显示未读数
 */
public class CustomMenuItemView extends FrameLayout {

    private TextView mCountView;

    public CustomMenuItemView(Context context) {
        this(context, null);
    }

    public CustomMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(a.getDrawable(0));
        a.recycle();
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mCountView = new TextView(context);
        mCountView.setTextColor(Color.WHITE);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mCountView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(100);
        mCountView.setBackground(badge);
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        mCountView.setPadding(padding, 0, padding, 0);
        mCountView.setVisibility(GONE);
        addView(mCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Zero or less hides the badge; more than 99 shows "99+".
     */
    public void refreshUnreadCount(int unreadCount) {
        if (unreadCount <= 0) {
            mCountView.setVisibility(GONE);
        } else {
            mCountView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            mCountView.setVisibility(VISIBLE);
        }
    }
}
