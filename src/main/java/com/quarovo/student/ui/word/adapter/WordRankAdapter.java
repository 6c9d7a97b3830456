/*
 * Shows a ranking list, with each row's views set up and filled by a WordRankItemHelper that
 * belongs to that row's holder. setRankList swaps in a new list and redraws it.
 */
package com.quarovo.student.ui.word.adapter;

import android.content.Context;
import android.view.View;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.temp.WordRankUserInfo;

import java.util.ArrayList;
import java.util.List;

public class WordRankAdapter extends BaseAdapter {

    @Override
    protected BaseViewHolder initViewHolder(View view, int viewType, boolean isHeader) {
        return new RankViewHolder(view, isHeader);
    }

    public WordRankAdapter(Context context, List mDataList) {
        super(context, mDataList);
    }

    public void setRankList(ArrayList<WordRankUserInfo> rankList) {
        // The adapter now holds the caller's list object, so later changes to that list show up on
        // the next notify.
        mDataList = rankList;
        notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_word_rank;
    }


    class RankViewHolder extends BaseViewHolder {

        private WordRankItemHelper rankItemHelper;

        public RankViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            // Each holder creates its helper once and then uses it for every later bind of that
            // row.
            if (rankItemHelper == null) {
                rankItemHelper = new WordRankItemHelper();
            }
            rankItemHelper.initViews(itemView);
        }

        @Override
        public void bindData(int position) {
            rankItemHelper.bindRankItem(mContext, (WordRankUserInfo) mDataList.get(position));
        }
    }
}
