/*
 * Calls onLoadMore() when a downward scroll comes to rest with the last item visible. onScrolled()
 * records the latest dy and the last visible position; onScrollStateChanged() checks them at
 * SCROLL_STATE_IDLE. An isLoading flag blocks repeat calls until resetLoadMore() clears it or, at
 * the next qualifying stop, more than ten seconds have passed since the last start;
 * beginLoadMore() sets the same flag for loads started elsewhere.
 */
package com.quarovo.student.custom;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarovo.student.utils.AppLog;

/**
 *  滑动到列表底部时触发加载更多
 */
public abstract class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final String TAG = getClass().getSimpleName();
    private boolean isLoading = false;
    private int mDy = 0;
    /**
     * Detected on the first onScrolled() and kept for the listener's lifetime.
     */
    protected LAYOUT_MANAGER_TYPE mLayoutManagerType;
    private int mLastVisibleItemPosition;
    private int[] mLastPositions;

    // 距上次加载更多超过该时间时重置加载状态
    private long lastLoadMoreTime;
    private static final long RESET_LOAD_MORE_TIMEOUT = 10000;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mDy = dy;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (mLayoutManagerType == null) {
            // GridLayoutManager is tested first because it extends LinearLayoutManager and would
            // otherwise be taken as LINEAR.
            if (layoutManager instanceof GridLayoutManager) {
                mLayoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof LinearLayoutManager) {
                mLayoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                mLayoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, " +
                                "GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        //当前RecyclerView显示出来的最后一个的item的position
        switch (mLayoutManagerType) {
            case LINEAR:
                mLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (mLastPositions == null) {
                    // Allocated once from the span count; each span reports its own last visible
                    // position.
                    mLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(mLastPositions);
                mLastVisibleItemPosition = findMax(mLastPositions);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        // Example: with 20 items, last visible 19 >= 19 after dy 12 at idle triggers a load. With
        // an empty adapter, allItemCount - 1 is -1 and a last position of -1 would pass, so
        // visibleItemCount > 0 is what excludes that case.
        int allItemCount = layoutManager.getItemCount();
        //当前状态为停止滑动状态SCROLL_STATE_IDLE时，判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
        //如果相等则说明已经滑动到最后了
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                mLastVisibleItemPosition >= allItemCount - 1 && mDy > 0 && visibleItemCount > 0) {

            // A load still flagged after 10000 ms is treated as stale, e.g. one started at t=0 and
            // unfinished at t=12000 lets a new one begin.
            if (System.currentTimeMillis() - lastLoadMoreTime > RESET_LOAD_MORE_TIMEOUT) {
                resetLoadMore();
            }
            if (!isLoading) {
                isLoading = true;
                lastLoadMoreTime = System.currentTimeMillis();
                onLoadMore();
            } else {
                AppLog.info(TAG, "----->is loading more");
            }
        }
    }

    /**
     * Must be called when a load finishes, or further loads wait for the timeout.
     */
    public void resetLoadMore() {
        isLoading = false;
    }

    /**
     * Marks a load started from outside the scroll, e.g. a retry tap, so scrolling does not start
     * another one meanwhile.
     */
    public void beginLoadMore() {
        isLoading = true;
        lastLoadMoreTime = System.currentTimeMillis();
    }

    private int findMax(int[] lastPositions) {
        // Assumes at least one span; e.g. positions [17, 19] give 19.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            max = value > max ? value : max;
        }
        return max;
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    public abstract void onLoadMore();
}
