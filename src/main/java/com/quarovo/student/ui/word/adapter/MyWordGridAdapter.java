/*
 * Shows an author's published works as a grid of covers, with an optional header view. The
 * constructor computes one cover height from the screen width, and every holder applies it in
 * initView. bindData reloads the cover only when the row shows a different work id. When
 * showDeleteState is on, it also marks works with state 0 using a red deleted label.
 */
package com.quarovo.student.ui.word.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.utils.ImageLoader2;

import java.util.List;

/**
 * 功能描述: 每个作者自己发布的作品
 */

public class MyWordGridAdapter extends BaseLoadMoreAdapter {

    private int coverHeight;

    /**
     * Reset to false by the constructor and changed only through setShowDeleteState. Rows already
     * on screen pick up the change only when they are bound again.
     */
    private boolean showDeleteState;

    public MyWordGridAdapter(Context context, List mDataList, LoadMoreListener listener) {
        super(context, mDataList, listener);
        initCoverSize(context);
    }

    public MyWordGridAdapter(Context context, List mDataList, View headerView, LoadMoreListener listener) {
        super(context, mDataList, headerView, listener);
        initCoverSize(context);
    }

    private void initCoverSize(Context context) {
        showDeleteState = false;
        // 整个屏幕的宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 左右两边留的空间
        int horizontalMargin = 2 * context.getResources().getDimensionPixelSize(R.dimen.word_search_item_horizontal_space);
        // 图片的展示高度
        coverHeight = (screenWidth - horizontalMargin) / 3;
    }

    @Override
    protected BaseViewHolder initViewHolder(View view, int viewType, boolean isHeader) {
        return new WordViewHolder(view, isHeader);
    }

    public void setShowDeleteState(boolean showState) {
        showDeleteState = showState;
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_word_grid;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class WordViewHolder extends BaseViewHolder {

        ImageView coverView;
        TextView stateView;

        public WordViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            coverView = itemView.findViewById(R.id.item_word_grid_cover_iv);
            stateView = itemView.findViewById(R.id.item_word_grid_state_tv);
            // The cast expects the cover's parent in item_word_grid to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverView.getLayoutParams();
            params.height = coverHeight;
            coverView.setLayoutParams(params);
        }

        @Override
        public void bindData(int position) {
            WordInfo model = (WordInfo) mDataList.get(position);
            // The tag caches the work id last loaded into this row, so rebinding the same work
            // skips the image load; model.id must not be null.
            if (!model.id.equals(itemView.getTag())) {
                // 先检查封面图片是否已经在加载了
                itemView.setTag(model.id);
                ImageLoader2.Companion.getInstance().loadImage(mContext, model.cover, coverView);
            }

            // With the flag on, a work with state 0 shows the red deleted label and any other
            // state hides it.
            if (showDeleteState) {
                if (model.state == 0) {
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setBackgroundColor(mContext.getResources().getColor(R.color.base_red));
                    stateView.setText(mContext.getString(R.string.has_delete));
                } else {
                    stateView.setVisibility(View.GONE);
                }
            }
        }
    }
}
