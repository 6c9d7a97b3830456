/*
 * A TextView that shrinks its text size until the text fits on one line within the view's width.
 * The text size set at construction is the upper bound, and the minimum comes from a styled
 * attribute or the setter. Each change of the text, or of the width, runs a binary search between
 * those two sizes, measured with a copy of the view's paint.
 */
package com.quarovo.student.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarovo.student.R;

public class AutoScaleTextView extends AppCompatTextView {
	private Paint textPaint;
	private float preferredTextSize;
	private float minTextSize;

	public AutoScaleTextView(final Context context) {
		this(context, null /* AttributeSet */);
	}

	public AutoScaleTextView(final Context context, final AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
	}

	public AutoScaleTextView(
			final Context context,
			final AttributeSet attrs,
			final int defStyle) {

		super(context, attrs, defStyle);

		textPaint = new Paint();
		TypedArray a = context.obtainStyledAttributes(
				attrs, R.styleable.AutoScaleTextView, defStyle, 0);
		// Reads the first attribute of the AutoScaleTextView styleable. The default is 10 px.
		minTextSize = a.getDimension(0, 10);
		a.recycle();

		// 記下最大字體
		preferredTextSize = getTextSize();
	}

	public void setMinTextSize(final float minTextSize) {
		this.minTextSize = minTextSize;
	}

	/**
	 * Resize the text size to fit the specified width
	 *
	 * @param text The text to fit in
	 * @param textWidth The width of the text view, which determines how small the text can be
	 */
	private void refitText(final String text, final int textWidth) {
		if (textWidth <= 0 || text == null || text.length() == 0) return;

		// Only the width inside the left and right padding is available for the text.
		int targetWidth = textWidth - getPaddingLeft() - getPaddingRight();

		// The search measures with a copy, so trial sizes never change the paint the view draws
		// with.
		textPaint.set(getPaint());
		float hi = preferredTextSize;
		float lo = minTextSize;
		// Stops when the bounds are within 0.5 px of each other. For example, with 40 and 10,
		// trying 25 fits and gives lo=25, then trying 32.5 is too wide and gives hi=32.5, and so
		// on. lo always holds a size that fits, or the minimum.
		while ((hi - lo) > 0.5f) {
			// 平分最大和最小字體大小
			float middleSize = (hi + lo) / 2;
			textPaint.setTextSize(middleSize);
			if (textPaint.measureText(text) >= targetWidth) {
				hi = middleSize;
			} else {
				lo = middleSize;
			}
		}
		// Pixel units are used because both bounds came from pixel values.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
										  final int before, final int after) {

		refitText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

		// Changes in height alone do not trigger a refit.
		if (w != oldw) refitText(getText().toString(), w);
	}
}
