/*
 * A load-more list adapter that shows each CommonStoreItemInfo in a square goods view inflated
 * from item_goods_square. The base class calls initViewHolder, which goes through createViewHolder
 * to make a GoodsViewHolder. That holder casts its root view and binds the item at the given
 * position.
 */
package com.quarovo.student.ui.store.adapter;

import android.content.Context;
import android.view.View;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.store.StoreGoodsSquareView;
import com.quarovo.student.model.CommonStoreItemInfo;

import java.util.List;

/**
 * Common store items
 */
public class CommonGoodsAdapter extends BaseLoadMoreAdapter {
    public CommonGoodsAdapter(Context context, List list,
                              LoadMoreListener listener) {
        // Passes a null header view.
        this(context, list, null, listener);
    }

    public CommonGoodsAdapter(Context context, List list,
                              View headView, LoadMoreListener listener) {
        super(context, list, headView, listener);
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean headerView) {
        return createViewHolder(itemView, viewType, headerView);
    }

    public GoodsViewHolder createViewHolder(View itemView, int viewType, boolean isHeader) {
        return new GoodsViewHolder(itemView, isHeader);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        return R.layout.item_goods_square;
    }

    class GoodsViewHolder extends BaseViewHolder {

        public StoreGoodsSquareView goodsView;

        public GoodsViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            // Assumes the root of item_goods_square is a StoreGoodsSquareView, or the cast fails.
            goodsView = (StoreGoodsSquareView) itemView;
        }

        @Override
        public void bindData(int position) {
            // The position indexes mDataList directly, with no header offset here.
            CommonStoreItemInfo info = (CommonStoreItemInfo) mDataList.get(position);
            goodsView.setGoodsInfo(info);
        }
    }
}
