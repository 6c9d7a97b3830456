/*
 * Swipe-refresh layout that gives up a gesture once the finger has moved sideways beyond the touch
 * slop, so horizontally scrolling children keep the touch; within the slop it defers to
 * SwipeRefreshLayout.
 */
package com.quarovo.common.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class InsensitiveSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;
    private boolean mDeclined;

    public InsensitiveSwipeRefreshLayout(Context context, AttributeSet attrs) {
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

                // Once declined, every later move of the same gesture is passed on even if it
                // turns vertical; e.g. slop 8, down at x=100, move to x=110 gives 10 > 8.
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true; // 设置我们取消标志
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
