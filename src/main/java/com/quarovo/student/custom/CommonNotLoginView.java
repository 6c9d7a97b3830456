package com.quarovo.student.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovo.student.utils.PageNavigator;

/**
 * 未登录时覆盖在页面上的提示：提示文字和登录按钮
 */
public class CommonNotLoginView extends LinearLayout {

    private TextView mHintView;

    public CommonNotLoginView(Context context) {
        this(context, null);
    }

    public CommonNotLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Swallows touches so the page underneath can't be used while logged out.
        setClickable(true);
        mHintView = new TextView(context);
        mHintView.setText("登录后查看更多内容");
        addView(mHintView);
        Button loginBtn = new Button(context);
        loginBtn.setText("登录");
        loginBtn.setOnClickListener(v -> PageNavigator.getInstance().openLogin(getContext()));
        addView(loginBtn);
    }

    public void setHint(String hint) {
        mHintView.setText(hint);
    }
}
