/*
 * A movement method that makes ClickableSpans in a TextView respond to touch without allowing
 * arbitrary selection. One shared instance is created lazily. A press highlights the span under
 * the finger, and a release on a span calls its onClick.
 */
package com.quarovo.student.custom;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableMovementMethod extends BaseMovementMethod {
	private static ClickableMovementMethod sInstance;

	public static ClickableMovementMethod getInstance() {
		if (sInstance == null) {
			sInstance = new ClickableMovementMethod();
		}
		return sInstance;
	}

	@Override
	public void initialize(final TextView widget, final Spannable text) {
		Selection.removeSelection(text);
	}

	@Override
	public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Converts screen-relative touch coordinates into layout coordinates by removing
			// padding and adding the current scroll.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			// Finds spans covering the touched character offset. Only the first match is used.
			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
			if (link.length > 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				} else {
					Selection.setSelection(buffer,
							buffer.getSpanStart(link[0]),
							buffer.getSpanEnd(link[0]));
				}
				// Consuming the event stops the TextView's other touch handling for this press or
				// release.
				return true;
			} else {
				// A touch outside any span clears the highlight and returns false, so the event is
				// not consumed.
				Selection.removeSelection(buffer);
			}
		}
		return false;
	}

	@Override
	public boolean canSelectArbitrarily() {
		return false;
	}
}
