/*
 * Shows works in a grid that can be narrowed by type on the device. setWords keeps a full copy in
 * allWords and shows every word. The Filter from getFilter picks matching words from allWords in
 * performFiltering, which runs on a worker thread. publishResults then swaps them into mDataList
 * on the main thread. allWords is shared between those threads, and each access that walks or
 * rewrites it locks on the list itself.
 */
package com.quarovo.student.ui.word.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WordInfo;
import com.quarovo.student.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 根据书法类型选择的作品
 */

public class WordGridFilterAdapter extends BaseLoadMoreAdapter implements Filterable {

    private List<WordInfo> allWords;

    public WordGridFilterAdapter(Context context, View headerView) {
        // The load-more listener is null, so this grid has no paging callback.
        super(context, new ArrayList(), headerView, null);
        allWords = new ArrayList<>();
    }

    public void setWords(List<WordInfo> words) {
        // The lock keeps a filter pass that is running from reading the list halfway through a
        // replace.
        synchronized (allWords) {
            allWords.clear();
            allWords.addAll(words);
        }
        // The shown list is reset to all words, so any earlier filter no longer applies until the
        // filter runs again.
        mDataList.clear();
        mDataList.addAll(words);
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder initViewHolder(View view, int viewType, boolean isHeader) {
        return new WordViewHolder(view, isHeader);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<WordInfo> filterWords;
                String filterString = charSequence.toString();
                // An empty string or "0" means all types. Any other text must parse as an int: "3"
                // keeps only words whose wordType is 3, and text that is not a number throws
                // NumberFormatException.
                if (filterString.isEmpty() || filterString.equals(String.valueOf(0))) {
                    // In the unfiltered case allWords itself is returned, not a copy.
                    filterWords = allWords;
                } else {
                    int type = Integer.parseInt(filterString);
                    filterWords = new ArrayList<>();
                    synchronized (allWords) {
                        for (WordInfo word : allWords) {
                            if (word.wordType == type) {
                                filterWords.add(word);
                            }
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterWords;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                List<WordInfo> results = (List<WordInfo>) filterResults.values;
                // The platform Filter calls publishResults on the main thread, so changing the
                // adapter's list and notifying here is in step with drawing.
                mDataList.clear();
                mDataList.addAll(results);
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_word_search;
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
            if (!wordInfo.id.equals(itemView.getTag())) {
                // 先检查封面图片是否已经在加载了
                itemView.setTag(wordInfo.id);
                ImageLoader2.Companion.getInstance().loadImage(mContext, wordInfo.cover, coverView);
                authorView.setText(wordInfo.author);
            }
        }
    }
}
