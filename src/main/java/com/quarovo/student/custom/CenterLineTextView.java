/*
 * TextView whose paint always draws text with a strike-through line and anti-aliasing, whichever
 * constructor is used.
 */
package com.quarovo.student.custom;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterLineTextView extends AppCompatTextView {
	public CenterLineTextView(final Context context) {
		super(context);

		// 加中線
		this.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	public CenterLineTextView(final Context context,
							  final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CenterLineTextView(final Context context,
							  final AttributeSet attrs,
							  final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// 加中線
		TextPaint textPaint = this.getPaint();
		// setFlags replaces the paint's whole flag set, so any other flags already on the paint
		// are cleared.
		textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}
}
