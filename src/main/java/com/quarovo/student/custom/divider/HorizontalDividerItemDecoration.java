package com.quarovo.student.custom.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的横向分割线，由Builder设置颜色、高度和左右边距
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mLeftMargin;
    private final int mRightMargin;
    private final boolean mShouldDrawLastItem;

    private HorizontalDividerItemDecoration(Builder builder, boolean shouldDrawLastItem) {
        mPaint.setColor(builder.color);
        mSize = builder.size;
        mLeftMargin = builder.leftMargin;
        mRightMargin = builder.rightMargin;
        mShouldDrawLastItem = shouldDrawLastItem;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (mShouldDrawLastItem || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                int top = child.getBottom() + (int) child.getTranslationY();
                c.drawRect(left, top, right, top + mSize, mPaint);
            }
        }
    }

    public static class Builder {
        private int color;
        private int size = 1;
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        /**
         * No divider after the last item.
         */
        public HorizontalDividerItemDecoration build() {
            return build(false);
        }

        public HorizontalDividerItemDecoration build(boolean shouldDrawLastItem) {
            return new HorizontalDividerItemDecoration(this, shouldDrawLastItem);
        }
    }
}
