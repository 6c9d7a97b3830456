package com.quarovo.student.custom.divider;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流（或网格）列表项之间的等宽间距；includeEdge时四周也留间距。
 * Full-span rows (headers, the load-more footer) get no spacing.
 */
public class StaggeredGridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mGap;
    private final boolean mIncludeEdge;

    public StaggeredGridDividerDecoration(int spanCount, int gap) {
        this(spanCount, gap, false);
    }

    public StaggeredGridDividerDecoration(int spanCount, int gap, boolean includeEdge) {
        mSpanCount = spanCount;
        mGap = gap;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int column;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            if (((GridLayoutManager.LayoutParams) lp).getSpanSize() == mSpanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            column = parent.getChildAdapterPosition(view) % mSpanCount;
        }
        int position = parent.getChildAdapterPosition(view);
        if (mIncludeEdge) {
            outRect.left = mGap - column * mGap / mSpanCount;
            outRect.right = (column + 1) * mGap / mSpanCount;
            outRect.top = position < mSpanCount ? mGap : 0;
            outRect.bottom = mGap;
        } else {
            outRect.left = column * mGap / mSpanCount;
            outRect.right = mGap - (column + 1) * mGap / mSpanCount;
            outRect.top = position >= mSpanCount ? mGap : 0;
            outRect.bottom = 0;
        }
    }
}
