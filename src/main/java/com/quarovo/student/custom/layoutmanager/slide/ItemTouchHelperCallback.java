package com.quarovo.student.custom.layoutmanager.slide;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 卡片左右滑出：滑出的卡片从列表移除，下面的卡片随滑动比例放大上移
 */
public class ItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    public static final int SLIDED_LEFT = 1;
    public static final int SLIDED_RIGHT = 4;
    private static final float ROTATE_DEGREE = 15f;

    private final RecyclerView.Adapter<?> mAdapter;
    private final List<T> mDataList;
    private OnSlideListener mListener;

    public ItemTouchHelperCallback(@NonNull RecyclerView.Adapter<?> adapter, @NonNull List<T> dataList) {
        mAdapter = adapter;
        mDataList = dataList;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = recyclerView.getLayoutManager() instanceof SlideLayoutManager
                ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Also called directly by the like buttons to throw out the top card.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        T removed = mDataList.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSlided(viewHolder, removed, direction == ItemTouchHelper.LEFT ? SLIDED_LEFT : SLIDED_RIGHT);
            if (mAdapter.getItemCount() == 0) {
                mListener.onClear();
            }
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        float ratio = dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder));
        ratio = Math.max(-1f, Math.min(1f, ratio));
        itemView.setRotation(ratio * ROTATE_DEGREE);
        // The cards below the top one grow toward the size of the card above them.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View view = recyclerView.getChildAt(i);
            int level = childCount - 1 - i;
            float scale = 1 - level * SlideLayoutManager.SCALE_GAP + Math.abs(ratio) * SlideLayoutManager.SCALE_GAP;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY((level - Math.abs(ratio)) * view.getMeasuredHeight() / SlideLayoutManager.TRANSLATE_Y_DIVISOR);
        }
        if (mListener != null) {
            int direction = ratio < 0 ? ItemTouchHelper.LEFT : ratio > 0 ? ItemTouchHelper.RIGHT : 0;
            mListener.onSliding(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
