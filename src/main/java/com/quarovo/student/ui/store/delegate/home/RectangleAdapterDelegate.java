/*
 * Shows a store block whose displayType is 4 under a formatted title. Each row holds the item's
 * cover image, title and price, and a "more" button appears when the block's count exceeds the
 * items sent. bindBlock inflates one row per item and tags each row with its index. It attaches a
 * single holder-level listener, which looks the item up in the holder's itemList at click time and
 * opens its store page. The "more" button opens the goods group of the last bound block. The last
 * row's line view is hidden unless the "more" button is shown.
 */
package com.quarovo.student.ui.store.delegate.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.quarovo.student.R;
import com.quarovo.student.model.CommonStoreItemInfo;
import com.quarovo.student.model.StoreBlockInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-【矩形+更多】 模块
 */
public class RectangleAdapterDelegate extends AbsListItemAdapterDelegate {
    private static final String logTag = RectangleAdapterDelegate.class.getSimpleName();
    private Context context;

    public RectangleAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return isRectangleBlock((GoodsOrderItem) item, items, position);
    }

    /**
     * Only a StoreBlockInfo with displayType 4 matches; list and position are unused.
     */
    protected boolean isRectangleBlock(GoodsOrderItem item, List<GoodsOrderItem> items, int position) {
        return (item instanceof StoreBlockInfo && ((StoreBlockInfo) item).displayType == 4);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    protected RectangleAdapterDelegate.RectangleViewHolder inflateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_home_rectangle, parent, false);
        return new RectangleAdapterDelegate.RectangleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        bindViewHolder((StoreBlockInfo) item, (RectangleAdapterDelegate.RectangleViewHolder) holder, list);
    }

    /**
     * Payloads are ignored; every bind rebuilds all rows.
     */
    protected void bindViewHolder(StoreBlockInfo item, RectangleViewHolder holder, List payloads) {
        holder.bindBlock(item);
    }


    class RectangleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public View moreButton;

        private StoreBlockInfo blockInfo;
        private ArrayList<CommonStoreItemInfo> itemList = new ArrayList<>();

        public RectangleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(R.id.title);
            moreButton = itemView.findViewById(R.id.btn_more);
            // The lambda reads blockInfo only when clicked, so it follows rebinds of this holder.
            moreButton.setOnClickListener(v -> onMoreClicked(v));
        }

        private void onMoreClicked(View v) {
            AppLog.info(logTag, "----->onClick allBtn");
            PageNavigator.getInstance().openGoodsGroup(context, blockInfo);
        }


        public void bindBlock(StoreBlockInfo info) {
            // With a null block the previous rows, title and button state are left in place.
            if (info == null) {
                AppLog.error(logTag, "----->initDataView error blockInfo null");
                return;
            }
            blockInfo = info;
            itemList = info.itemList;
            // Example: count 8 with 5 items shows "more"; count 5 with 5 items hides it.
            boolean showMoreBtn = itemList != null && blockInfo.count > itemList.size();
            moreButton.setVisibility(showMoreBtn ? View.VISIBLE : View.GONE);
            // The block title is passed as the argument of the block_title_center_format string
            // resource rather than set directly.
            titleView.setText(context.getString(R.string.block_title_center_format, blockInfo.title));
            // Clears the rows of the previously bound block before adding the new ones.
            container.removeAllViews();
            if (itemList != null) {
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    // A fresh row is inflated for every item on every bind, so no visibility state
                    // carries over between binds.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_store_rectangle, container, false);
                    CommonStoreItemInfo itemInfo = itemList.get(i);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                    TextView titleView = (TextView) itemView.findViewById(R.id.title);
                    TextView priceTv = (TextView) itemView.findViewById(R.id.price);
                    AppLog.info(logTag, "----->test itemInfo.cover: " + itemInfo.cover);
                    ImageLoader2.Companion.getInstance().loadImage(context, AppUtils.formatImageUrl(itemInfo.cover), imageView);
                    titleView.setText(itemInfo.title);
                    // A type 0 item shows minPrice through the start-price format; every other
                    // type shows curPrice through the plain price format.
                    if (itemInfo.type == 0) {
                        String priceStr = PriceFormatter.formatPrice(itemInfo.minPrice);
                        priceTv.setText(context.getString(R.string.goods_start_price_format, priceStr));
                    } else {
                        String priceStr = PriceFormatter.formatPrice(itemInfo.curPrice);
                        priceTv.setText(context.getString(R.string.price_format, priceStr));
                    }
                    // The tag holds the boxed index i; the click listener casts it back to Integer
                    // and uses it to index itemList, so tags must match list order.
                    itemView.setTag(i);
                    itemView.setOnClickListener(itemClickListener);
                    container.addView(itemView);
                    // Example: with 3 items and count 3, the row at index 2 loses its line; with
                    // count 5 the "more" button shows and all lines stay visible.
                    if (i == itemList.size() - 1 && !showMoreBtn) {
                        View line = itemView.findViewById(R.id.line);
                        line.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * One listener is shared by every row of this holder. It resolves the item from the
         * holder's current itemList and stamps the block id at click time, unlike the other
         * delegates, which stamp it during binding.
         */
        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer pos = (Integer) v.getTag();
                AppLog.info(logTag, "----->onClick position: " + pos);
                CommonStoreItemInfo itemInfo = itemList.get(pos);
                itemInfo.blockId = blockInfo.blockId;
                PageNavigator.getInstance().openStoreItem(context, itemInfo);
            }
        };

    }
}
