/*
 * SwipeRefreshLayout that stops intercepting a touch gesture once the finger moves sideways
 * further than the system touch slop. This lets horizontally scrolling children handle sideways
 * swipes.
 */
package com.quarovo.student.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class InsensitiveSwipeRefreshLayout extends SwipeRefreshLayout {
	private float mPrevX;
	private boolean mDeclined;
	private int mTouchSlop;

	public InsensitiveSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration config = ViewConfiguration.get(context);
		mTouchSlop = config.getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Records the starting x of each gesture and clears the decline flag from the
				// previous gesture.
				mPrevX = MotionEvent.obtain(event).getX();
				mDeclined = false;
				break;

			case MotionEvent.ACTION_MOVE:
				final float eventX = event.getX();
				float yDiff = Math.abs(eventX - mPrevX);

				// Once sideways travel exceeds the slop, every later move in this gesture returns
				// false without asking the parent class.
				if (mDeclined || yDiff > mTouchSlop) {
					mDeclined = true;
					return false;
				}
		}
		return super.onInterceptTouchEvent(event);
	}
}
