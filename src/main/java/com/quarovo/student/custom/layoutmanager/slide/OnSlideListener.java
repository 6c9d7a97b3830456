package com.quarovo.student.custom.layoutmanager.slide;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片滑动回调
 */
public interface OnSlideListener {

    /**
     * 滑动中
     * @param ratio -1..1, negative toward the left
     * @param direction ItemTouchHelper.LEFT, ItemTouchHelper.RIGHT, or 0 when centred
     */
    void onSliding(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * 卡片滑出
     * @param t the removed item
     * @param direction ItemTouchHelperCallback.SLIDED_LEFT or SLIDED_RIGHT
     */
    void onSlided(RecyclerView.ViewHolder viewHolder, Object t, int direction);

    /** 所有卡片都已滑出 */
    void onClear();
}
