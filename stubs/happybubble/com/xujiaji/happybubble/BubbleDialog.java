// Stand-in for the HappyBubble library (not served): a dialog showing its content in a rounded bubble.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {

    private final FrameLayout bubble;

    public BubbleDialog(Context context) {
        super(context);
        bubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        bubble.setBackground(background);
        setContentView(bubble);
    }

    /** Removes the dim and the window background, so only the bubble shows. */
    public BubbleDialog setTransParentBackground() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
        return this;
    }

    public BubbleDialog addContentView(View view) {
        bubble.removeAllViews();
        bubble.addView(view);
        return this;
    }
}
