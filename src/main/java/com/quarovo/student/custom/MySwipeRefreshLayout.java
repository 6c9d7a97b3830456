/*
 * Keeps the pull-to-refresh layout from taking gestures that drift sideways. The X position from
 * ACTION_DOWN and a declined flag are kept across calls, so once a move goes past the touch slop,
 * interception is refused for the rest of that gesture and the gesture is left to child views.
 */
package com.quarovo.student.custom;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;
    private boolean mDeclined;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                mDeclined = false; // 任何新的运动（新手势）我们应重置取消标志
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // Vertical movement is not measured here. With a slop of 8, a 12 px sideways drift
                // declines the gesture, and every later move then returns false without measuring
                // again.
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true;
                    return false;
                }
        }

        // Down events and small moves fall through to the refresh layout's own handling.
        return super.onInterceptTouchEvent(event);
    }
}
