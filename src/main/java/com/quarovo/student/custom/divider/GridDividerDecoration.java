package com.quarovo.student.custom.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager列表的间距：列间距、行间距和四边的边距由GapInfo给出。
 * Full-span rows (a header, the load-more footer) get no spacing.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间距信息，单位px
     */
    public static class GapInfo {
        public final int horizontalGap;
        public final int verticalGap;
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public GapInfo(int horizontalGap, int verticalGap, int left, int top, int right, int bottom) {
            this.horizontalGap = horizontalGap;
            this.verticalGap = verticalGap;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    private final int mSpanCount;
    private final GapInfo mGapInfo;
    private boolean mHasHeader;

    public GridDividerDecoration(int spanCount, GapInfo gapInfo) {
        mSpanCount = spanCount;
        mGapInfo = gapInfo;
    }

    /**
     * With a header the first row of items is span group 1, so it gets the top edge.
     */
    public void setHasHeader(boolean hasHeader) {
        mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        if (lp.getSpanSize() == mSpanCount || position == RecyclerView.NO_POSITION) {
            return;
        }
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        int row = lookup.getSpanGroupIndex(position, mSpanCount);
        int lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, mSpanCount);
        int column = lp.getSpanIndex();
        // Each item gets the same share of the row's total horizontal spacing.
        int share = (mGapInfo.left + mGapInfo.right + (mSpanCount - 1) * mGapInfo.horizontalGap) / mSpanCount;
        outRect.left = mGapInfo.left + column * (mGapInfo.horizontalGap - share);
        outRect.right = share - outRect.left;
        outRect.top = row == (mHasHeader ? 1 : 0) ? mGapInfo.top : 0;
        outRect.bottom = row >= lastRow ? mGapInfo.bottom : mGapInfo.verticalGap;
    }
}
