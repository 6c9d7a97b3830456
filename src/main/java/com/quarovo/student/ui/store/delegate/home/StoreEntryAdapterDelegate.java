/*
 * Shows the store entry row, which has three tappable areas (auction, works and mount) and a line
 * of auction detail text whose start is colored red. The delegate matches an item by type alone.
 * One delegate-level listener serves all three areas and picks the PageNavigator destination by
 * the clicked view's id. Binding only attaches that listener and formats the auction count, so the
 * row holds no per-item state.
 */
package com.quarovo.student.ui.store.delegate.home;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.quarovo.student.R;
import com.quarovo.student.model.temp.StoreEntryInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.SpannableUtils;

import java.util.List;

/**
 * 商城入口
 */
public class StoreEntryAdapterDelegate extends AbsListItemAdapterDelegate {
    private Context context;

    public StoreEntryAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return isEntryItem((GoodsOrderItem) item, items, position);
    }

    /**
     * Any StoreEntryInfo matches, whatever its contents; list and position are unused.
     */
    protected boolean isEntryItem(GoodsOrderItem item, List<GoodsOrderItem> items, int position) {
        return (item instanceof StoreEntryInfo);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    protected StoreEntryViewHolder inflateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_home_entry, parent, false);
        return new StoreEntryViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        bindViewHolder((StoreEntryInfo) item, (StoreEntryViewHolder) holder, list);
    }

    protected void bindViewHolder(StoreEntryInfo item, StoreEntryViewHolder holder, List payloads) {
        // The same listener instance is set on all three areas at each bind, and the view id alone
        // decides the action.
        holder.auctionContainer.setOnClickListener(clickListener);
        holder.worksContainer.setOnClickListener(clickListener);
        holder.mountContainer.setOnClickListener(clickListener);

        // The auction count is the format argument of the store_home_entry_auction_detail string
        // resource.
        String detailStr = context.getString(R.string.store_home_entry_auction_detail,
                item.auctionCount);
        // The red span runs from 0 to the count's digit length plus one. Example: auctionCount 12
        // gives "12" of length 2, so the first three characters are colored.
        SpannableString ss = SpannableUtils.getColorSpannable(detailStr, context.getResources().getColor(R.color.text_color_red), 0,
                String.valueOf(item.auctionCount).length() + 1);
        holder.auctionDetail.setText(ss);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view id not listed in these cases falls through and does nothing.
            switch (v.getId()) {
                case R.id.item_store_home_entry_auction_container:
                    PageNavigator.getInstance().openAuctionList(context);
                    break;
                case R.id.item_store_home_entry_works_container:
                    PageNavigator.getInstance().openWorksSellFlow(context, null);
                    break;
                case R.id.item_store_home_entry_mount_container:
                    PageNavigator.getInstance().openMountHome(context);
                    break;
            }
        }
    };

    /**
     * Caches the three tappable containers and the detail text view so binding avoids repeated
     * findViewById calls.
     */
    class StoreEntryViewHolder extends RecyclerView.ViewHolder {
        View auctionContainer;
        TextView auctionDetail;
        View worksContainer;
        View mountContainer;

        public StoreEntryViewHolder(View itemView) {
            super(itemView);
            auctionContainer = itemView.findViewById(R.id.item_store_home_entry_auction_container);
            auctionDetail = (TextView) itemView.findViewById(R.id.item_store_home_entry_auction_detail);
            worksContainer = itemView.findViewById(R.id.item_store_home_entry_works_container);
            mountContainer = itemView.findViewById(R.id.item_store_home_entry_mount_container);
        }
    }
}
