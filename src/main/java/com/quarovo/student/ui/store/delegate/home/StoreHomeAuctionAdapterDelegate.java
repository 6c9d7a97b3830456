/*
 * Shows the auction list item as a titled row of auction views, with a "more" button that opens
 * the full auction list. The delegate matches on AuctionListInfo. It reuses the goods container
 * layout of the block delegates and fills the container with one StoreHomeAuctionView per auction
 * on every bind. The title depends on the item's count field, not on how many auctions the list
 * holds.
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
import com.quarovo.student.custom.store.StoreHomeAuctionView;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.AuctionListInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-【拍品】 拍品模块
 */
public class StoreHomeAuctionAdapterDelegate extends AbsListItemAdapterDelegate {
    private static final String logTag = StoreHomeAuctionAdapterDelegate.class.getSimpleName();
    private Context context;

    public StoreHomeAuctionAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return isAuctionItem((GoodsOrderItem) item, items, position);
    }

    /**
     * Any AuctionListInfo matches; list and position are unused.
     */
    protected boolean isAuctionItem(GoodsOrderItem item, List<GoodsOrderItem> items, int position) {
        return (item instanceof AuctionListInfo);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    protected StoreHomeAuctionAdapterDelegate.StoreHomeAuctionViewHolder inflateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_home_goods_container_left, parent, false);
        return new StoreHomeAuctionAdapterDelegate.StoreHomeAuctionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        bindViewHolder((AuctionListInfo) item, (StoreHomeAuctionAdapterDelegate.StoreHomeAuctionViewHolder) holder, list);
    }

    /**
     * Payloads are ignored; each bind rebuilds every auction view.
     */
    protected void bindViewHolder(AuctionListInfo item, StoreHomeAuctionViewHolder holder, List payloads) {
        holder.bindAuction(item);
    }


    class StoreHomeAuctionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public View moreButton;

        public StoreHomeAuctionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(R.id.title);
            moreButton = itemView.findViewById(R.id.btn_more);
            // The "more" click opens the auction list without any bound data, so this holder keeps
            // no reference to the item.
            moreButton.setOnClickListener(v -> onMoreClicked(v));
        }

        private void onMoreClicked(View v) {
            AppLog.info(logTag, "----->onClick moreBtn");
            PageNavigator.getInstance().openAuctionList(context);
        }


        public void bindAuction(AuctionListInfo info) {
            // A null item returns early and leaves the previous title and views in place.
            if (info == null) {
                AppLog.error(logTag, "----->initDataView error blockInfo null");
                return;
            }
            ArrayList<AuctionInfo> itemList = info.auctionList;
            // A positive count puts the number in front of a fixed text, so a count of 3 begins
            // the title with "3". A zero or negative count shows a fixed fallback title instead.
            if (info.count > 0) {
                titleView.setText(info.count + "幅拍品正在拍卖中");
            } else {
                titleView.setText("拍卖区");
            }
            // Clears the auction views left from the previous bind of this recycled row.
            container.removeAllViews();
            if (itemList != null && itemList.size() > 0) {
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    AuctionInfo itemInfo = itemList.get(i);
                    // Views are built in code with the delegate's Context rather than inflated,
                    // and a new one is created for every auction on each bind.
                    StoreHomeAuctionView itemView = new StoreHomeAuctionView(context);
                    itemView.setInfo(itemInfo);
                    container.addView(itemView);
                }
            }
        }
    }
}
