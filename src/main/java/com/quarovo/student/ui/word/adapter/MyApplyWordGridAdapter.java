/*
 * Shows the user's applications as a grid of cover images, each with a result label underneath.
 * The constructor works out one cover height from the screen width. Each holder applies that
 * height in initView, and in bindData it loads the cover only when the URL has changed, then sets
 * the label text and colour from the result code. Rows come from the mDataList that
 * BaseLoadMoreAdapter holds.
 */
package com.quarovo.student.ui.word.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.temp.ApplyWordInfo;
import com.quarovo.student.utils.WordTypeFormatter;
import com.quarovo.student.utils.ImageLoader2;

import java.util.List;

/**
 * 功能描述: 已申请的书法
 */

public class MyApplyWordGridAdapter extends BaseLoadMoreAdapter {

    /**
     * Turns an application's result code into the label text.
     */
    private WordTypeFormatter wordTextFormatter;
    /**
     * Worked example: with a 1080 px screen and a 20 px side space, (1080 − 40) / 3 = 346 px after
     * integer division.
     */
    private int coverHeight;

    public MyApplyWordGridAdapter(Context context, List mDataList, LoadMoreListener listener) {
        super(context, mDataList, listener);
        initCoverSize(context);
    }

    private void initCoverSize(Context context) {
        wordTextFormatter = new WordTypeFormatter();
        // 整个屏幕的宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 左右两边留的空间
        int horizontalMargin = 2 * context.getResources().getDimensionPixelSize(R.dimen.word_search_item_horizontal_space);
        // 图片的展示高度
        coverHeight = (screenWidth - horizontalMargin) / 3;
    }

    @Override
    protected BaseViewHolder initViewHolder(View view, int viewType, boolean isHeader) {
        return new ApplyWordViewHolder(view, isHeader);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_word_grid;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    class ApplyWordViewHolder extends BaseViewHolder {

        ImageView coverView;
        TextView stateView;

        public ApplyWordViewHolder(View itemView, boolean isHeader) {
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
            // In this grid the state label is always shown.
            stateView.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindData(int position) {
            ApplyWordInfo model = (ApplyWordInfo) mDataList.get(position);
            // The tag holds the last cover URL loaded into this row. A null tag becomes the string
            // "null", so the first bind always loads the image.
            if (!(itemView.getTag() + "").equals(model.cover)) {
                // 先检查封面图片是否已经在加载了
                itemView.setTag(model.cover);
                ImageLoader2.Companion.getInstance().loadImage(mContext, model.cover, coverView);
            }
            stateView.setText(wordTextFormatter.formatApplyResult(mContext, model.result));
            // Result 2 gets a red label and every other result a green one.
            if (model.result == 2) {
                stateView.setBackgroundColor(mContext.getResources().getColor(R.color.base_red));
            } else {
                stateView.setBackgroundColor(mContext.getResources().getColor(R.color.base_green));
            }
        }
    }
}
