package com.quarovo.student.custom.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表每行下方的细线；hasHeader时第一项（头部）不画
 */
public class LineDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSpanCount;
    private final boolean mHasHeader;

    public LineDividerDecoration(int spanCount, boolean hasHeader) {
        mSpanCount = spanCount;
        mHasHeader = hasHeader;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (mHasHeader && position == 0)) {
                continue;
            }
            // Items of a row share the bottom line; the first column draws it across the row.
            if ((position - (mHasHeader ? 1 : 0)) % mSpanCount == 0) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
            }
        }
    }
}
