package com.quarovo.student.custom;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的文字：链接颜色，无下划线
 */
public abstract class MyClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
