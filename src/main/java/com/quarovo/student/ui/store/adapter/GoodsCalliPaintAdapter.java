/*
 * A load-more adapter that shows each CommonStoreItemInfo as a horizontal goods row from
 * item_store_goods_horizontal. initViewHolder goes through createViewHolder to build a
 * CalliPaintViewHolder. That holder casts its root view and passes the item at the given position
 * to it.
 */
package com.quarovo.student.ui.store.adapter;

import android.content.Context;
import android.view.View;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.custom.store.StoreGoodsHorizontalView;
import com.quarovo.student.model.CommonStoreItemInfo;

import java.util.List;

public class GoodsCalliPaintAdapter extends BaseLoadMoreAdapter {

    public GoodsCalliPaintAdapter(Context context, List list,
                                  LoadMoreListener listener) {
        // The public constructor always passes a null header view.
        this(context, list, null, listener);
    }

    /**
     * Only reachable through the public constructor, which passes a raw list into this typed
     * parameter.
     */
    private GoodsCalliPaintAdapter(Context context, List<CommonStoreItemInfo> list,
                                  View headView, LoadMoreListener listener) {
        super(context, list, headView, listener);
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean headerView) {
        return createViewHolder(itemView, viewType, headerView);
    }

    public CalliPaintViewHolder createViewHolder(View itemView, int viewType, boolean isHeader) {
        return new CalliPaintViewHolder(itemView, isHeader);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        return R.layout.item_store_goods_horizontal;
    }

    public class CalliPaintViewHolder extends BaseViewHolder {

        public StoreGoodsHorizontalView goodsView;

        public CalliPaintViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            // Depends on the layout root being a StoreGoodsHorizontalView.
            goodsView = (StoreGoodsHorizontalView) itemView;
        }

        @Override
        public void bindData(int position) {
            // Each item must be a CommonStoreItemInfo, or the cast throws.
            CommonStoreItemInfo info = (CommonStoreItemInfo) mDataList.get(position);
            goodsView.setGoodsInfo(info);
        }
    }
}
