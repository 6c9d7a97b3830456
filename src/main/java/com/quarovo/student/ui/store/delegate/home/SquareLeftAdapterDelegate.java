/*
 * Shows a store block whose displayType is 1 or 2 as rows of two goods squares under the block
 * title, with a "more" button when the count exceeds the items sent. bindBlock walks the items two
 * at a time. It inflates one square-pair layout per step, fills the first square, and fills the
 * second square or hides it when the count is odd. The holder keeps the last bound block for the
 * "more" click, which opens that block's goods group. The container layout is the same one used by
 * CalliPaintAdapterDelegate.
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
import com.quarovo.student.custom.store.StoreGoodsSquareView;
import com.quarovo.student.model.CommonStoreItemInfo;
import com.quarovo.student.model.StoreBlockInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-【方形+更多】 模块
 */
public class SquareLeftAdapterDelegate extends AbsListItemAdapterDelegate {
    private static final String logTag = SquareLeftAdapterDelegate.class.getSimpleName();
    private Context context;

    public SquareLeftAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return isSquareLeftBlock((GoodsOrderItem) item, items, position);
    }

    /**
     * instanceof is tested first, and && short-circuits, so the displayType casts run only on a
     * StoreBlockInfo. displayType 1 and 2 both match.
     */
    protected boolean isSquareLeftBlock(GoodsOrderItem item, List<GoodsOrderItem> items, int position) {
        return (item instanceof StoreBlockInfo && ((((StoreBlockInfo) item).displayType == 2)
                || (((StoreBlockInfo) item).displayType == 1)));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    protected SquareLeftAdapterDelegate.SquareLeftViewHolder inflateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_home_goods_container_left, parent, false);
        return new SquareLeftAdapterDelegate.SquareLeftViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        bindViewHolder((StoreBlockInfo) item, (SquareLeftAdapterDelegate.SquareLeftViewHolder) holder, list);
    }

    /**
     * Payloads are ignored; each bind rebuilds all pairs.
     */
    protected void bindViewHolder(StoreBlockInfo item, SquareLeftViewHolder holder, List payloads) {
        holder.bindBlock(item);
    }


    class SquareLeftViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public View moreButton;

        private StoreBlockInfo blockInfo;
        private ArrayList<CommonStoreItemInfo> itemList = new ArrayList<>();

        public SquareLeftViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(R.id.title);
            moreButton = itemView.findViewById(R.id.btn_more);
            // The click reads blockInfo at click time, so it opens the group of the most recently
            // bound block.
            moreButton.setOnClickListener(v -> onMoreClicked(v));
        }

        private void onMoreClicked(View v) {
            AppLog.info(logTag, "----->onClick moreBtn");
            PageNavigator.getInstance().openGoodsGroup(context, blockInfo);
        }


        public void bindBlock(StoreBlockInfo info) {
            // A null block returns early, leaving the row's previous content on screen.
            if (info == null) {
                AppLog.error(logTag, "----->initDataView error blockInfo null");
                return;
            }
            blockInfo = info;
            itemList = info.itemList;
            // Example: count 10 with 4 items shows "more"; a null itemList always hides it.
            boolean showMoreBtn = itemList != null && blockInfo.count > itemList.size();
            moreButton.setVisibility(showMoreBtn ? View.VISIBLE : View.GONE);
            titleView.setText(blockInfo.title);
            // Clears the recycled row's old pairs before the new ones are added.
            container.removeAllViews();
            if (itemList != null) {
                int size = itemList.size();
                // The loop steps by two. Example: 5 items gives i = 0, 2, 4, which makes three
                // pair rows, and the last row holds only item 4.
                for (int i = 0; i < size; i = i + 2) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_store_goods_square, container, false);
                    CommonStoreItemInfo firstInfo = itemList.get(i);
                    // Each item model gets the block id before it is handed to its square view.
                    firstInfo.blockId = blockInfo.blockId;
                    StoreGoodsSquareView squareView1 = (StoreGoodsSquareView) itemView.findViewById(R.id.container_1);
                    squareView1.setGoodsInfo(firstInfo);
                    StoreGoodsSquareView squareView2 = (StoreGoodsSquareView) itemView.findViewById(R.id.container_2);
                    // This bounds check stops an odd-sized list from reading past its end on the
                    // last pair.
                    if (i + 1 < itemList.size()) {
                        CommonStoreItemInfo secondInfo = itemList.get(i + 1);
                        secondInfo.blockId = blockInfo.blockId;
                        // The second square is freshly inflated, so it is explicitly made visible
                        // in this branch; the else branch hides it.
                        squareView2.setVisibility(View.VISIBLE);
                        squareView2.setGoodsInfo(secondInfo);
                    } else {
                        // INVISIBLE, unlike GONE, keeps the empty second slot's layout space.
                        squareView2.setVisibility(View.INVISIBLE);
                    }

                    container.addView(itemView);
                }
            }
        }

        private View.OnClickListener itemClickListener = new View.OnClickListener() {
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
