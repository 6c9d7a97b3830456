package com.quarovo.student.custom.layoutmanager.slide;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 层叠卡片布局：最多显示SHOW_COUNT张，上层卡片可拖动滑出或点击
 */
public class SlideLayoutManager extends RecyclerView.LayoutManager {

    static final int SHOW_COUNT = 3;
    static final float SCALE_GAP = 0.1f;
    static final int TRANSLATE_Y_DIVISOR = 14;

    public interface OnItemClickListener {
        void onItemClick();
    }

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;
    private OnItemClickListener mOnItemClickListener;
    private float mDownX;
    private float mDownY;

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener mOnTouchListener = (v, event) -> {
        int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - mDownX) > touchSlop || Math.abs(event.getRawY() - mDownY) > touchSlop) {
                    SlideLayoutManager.this.mItemTouchHelper.startSwipe(SlideLayoutManager.this.mRecyclerView.getChildViewHolder(v));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mOnItemClickListener != null && Math.abs(event.getRawX() - mDownX) <= touchSlop
                        && Math.abs(event.getRawY() - mDownY) <= touchSlop) {
                    mOnItemClickListener.onItemClick();
                }
                return true;
            default:
                return false;
        }
    };

    public SlideLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lays the cards out from the bottom up, so the card at position 0 is drawn last, on top.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), SHOW_COUNT);
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 5;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            view.setScaleX(1 - position * SCALE_GAP);
            view.setScaleY(1 - position * SCALE_GAP);
            view.setTranslationY(position * view.getMeasuredHeight() / (float) TRANSLATE_Y_DIVISOR);
            view.setOnTouchListener(position == 0 ? mOnTouchListener : null);
        }
    }
}
