/*
 * Shows a store block whose displayType is 3 as a titled row of goods, with a "more" button when
 * the block holds more goods than were sent. The adapter calls isForViewType for each list entry.
 * It calls onCreateViewHolder once per new row, which inflates the container layout, and
 * onBindViewHolder on every bind, which rebuilds the row's children from the block's itemList. The
 * holder keeps the last bound block so the "more" click can open that block's goods group. The
 * constructor's Context is used for inflating children and for navigation.
 */
package com.quarovo.student.ui.store.delegate.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.quarovo.student.R;
import com.quarovo.student.custom.store.StoreGoodsHorizontalView;
import com.quarovo.student.model.CommonStoreItemInfo;
import com.quarovo.student.model.StoreBlockInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-【横排+更多】 模块
 */
public class CalliPaintAdapterDelegate extends AbsListItemAdapterDelegate {
    private static final String logTag = CalliPaintAdapterDelegate.class.getSimpleName();
    private Context context;

    public CalliPaintAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForViewType(Object item, List list, int position) {
        return isCalliPaintBlock((GoodsOrderItem) item, list, position);
    }

    /**
     * Only a StoreBlockInfo with displayType 3 matches; the list and position are passed in but
     * never consulted.
     */
    protected boolean isCalliPaintBlock(GoodsOrderItem item, List<GoodsOrderItem> items, int position) {
        return (item instanceof StoreBlockInfo && ((StoreBlockInfo) item).displayType == 3);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    protected CalliPaintAdapterDelegate.CalliPaintViewHolder inflateViewHolder(ViewGroup parent) {
        // The parent is passed so the row gets RecyclerView layout params, but it is not attached,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_home_goods_container_left, parent, false);
        return new CalliPaintAdapterDelegate.CalliPaintViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        bindViewHolder((StoreBlockInfo) item, (CalliPaintAdapterDelegate.CalliPaintViewHolder) holder, list);
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole block.
     */
    protected void bindViewHolder(StoreBlockInfo item, CalliPaintViewHolder holder, List payloads) {
        holder.bindBlock(item);
    }


    class CalliPaintViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public View moreButton;

        private StoreBlockInfo blockInfo;
        private ArrayList<CommonStoreItemInfo> itemList = new ArrayList<>();

        public CalliPaintViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(R.id.title);
            moreButton = itemView.findViewById(R.id.btn_more);
            // The listener is set once at creation and reads blockInfo at click time, so it acts
            // on whichever block was bound last.
            moreButton.setOnClickListener(v -> onMoreClicked(v));
        }

        private void onMoreClicked(View v) {
            AppLog.info(logTag, "----->onClick moreBtn");
            PageNavigator.getInstance().openGoodsGroup(context, blockInfo);
        }


        public void bindBlock(StoreBlockInfo info) {
            // A null block returns early and leaves the row showing whatever it was last bound to.
            if (info == null) {
                AppLog.error(logTag, "----->initDataView error blockInfo null");
                return;
            }
            blockInfo = info;
            itemList = info.itemList;
            // Example: count 12 with 6 items shows the button; count 6 with 6 items, or a null
            // itemList, hides it.
            boolean showMoreBtn = itemList != null && blockInfo.count > itemList.size();
            moreButton.setVisibility(showMoreBtn ? View.VISIBLE : View.GONE);
            titleView.setText(blockInfo.title);
            // Holders are recycled, so old children must be cleared; otherwise the previous
            // block's goods would stay in front of the new ones.
            container.removeAllViews();
            if (itemList != null && itemList.size() > 0) {
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    CommonStoreItemInfo itemInfo = itemList.get(i);
                    // Each item model is stamped with its block id before it is handed to its
                    // view.
                    itemInfo.blockId = blockInfo.blockId;
                    // The cast assumes the root of item_store_goods_horizontal is a
                    // StoreGoodsHorizontalView; it is inflated unattached and added explicitly
                    // below.
                    StoreGoodsHorizontalView itemView = (StoreGoodsHorizontalView) LayoutInflater.from(context).inflate(R.layout.item_store_goods_horizontal,
                            container, false);
                    itemView.setGoodsInfo(itemInfo);
                    container.addView(itemView);
                }
            }
        }
    }
}
