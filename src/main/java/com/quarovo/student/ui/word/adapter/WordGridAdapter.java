/*
 * Shows search results as a grid of covers with author names, with an optional header view. It
 * uses the item_word_search layout and does not resize the covers. Each holder loads the cover and
 * sets the author only when its row shows a different work id.
 */
package com.quarovo.student.ui.word.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.utils.ImageLoader2;

import java.util.List;

public class WordGridAdapter extends BaseLoadMoreAdapter {

    public WordGridAdapter(Context context, List mDataList, LoadMoreListener listener) {
        super(context, mDataList, listener);
        initCoverSize(context);
    }

    public WordGridAdapter(Context context, List mDataList, View headerView, LoadMoreListener listener) {
        super(context, mDataList, headerView, listener);
        initCoverSize(context);
    }

    private void initCoverSize(Context context) {
    }

    @Override
    protected BaseViewHolder initViewHolder(View view, int viewType, boolean isHeader) {
        return new WordViewHolder(view, isHeader);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_word_search;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    class WordViewHolder extends BaseViewHolder {

        ImageView coverView;

        TextView authorView;

        public WordViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            coverView = itemView.findViewById(R.id.item_word_search_cover_iv);
            authorView = itemView.findViewById(R.id.item_word_search_author_tv);
        }

        @Override
        public void bindData(int position) {
            WordInfo wordInfo = (WordInfo) mDataList.get(position);
            // The tag holds the id of the work last shown in this row. Both the cover and the
            // author text are written only when that id changes, so rebinding the same work does
            // nothing; wordInfo.id must not be null.
            if (!wordInfo.id.equals(itemView.getTag())) {
                // 先检查封面图片是否已经在加载了
                itemView.setTag(wordInfo.id);
                ImageLoader2.Companion.getInstance().loadImage(mContext, wordInfo.cover, coverView);
                authorView.setText(wordInfo.author);
            }
        }
    }
}
