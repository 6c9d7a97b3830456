/*
 * Lists the user's own submitted auctions with paging. Each AuctionInfo's verify, auction and
 * order status becomes a status label and colour, price and time lines, and up to two action
 * buttons. Each bind first hides the optional views and then shows only those the item's state
 * calls for, since holders are reused across rows. Clicks go to one OnItemActionListener set
 * through setListener, carrying the holder's adapter position at click time; with no listener set,
 * clicks do nothing.
 */
package com.quarovo.student.ui.auction.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.utils.AuctionStatusUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

import java.util.List;

public class MySubmitAuctionListAdapter extends BaseLoadMoreAdapter {

    /**
     * Receiver of every row action. It may be null, and then each click handler returns without
     * effect.
     */
    private OnItemActionListener listener;

    public MySubmitAuctionListAdapter(Context context, List dataList, LoadMoreListener moreListener) {
        super(context, dataList, moreListener);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_my_submit_auction;
    }

    /**
     * initViewHolder delegates here. It always builds a MyViewHolder and ignores viewType.
     */
    protected MyViewHolder createViewHolder(View itemView, int viewType, boolean isHeaderView) {
        return new MyViewHolder(itemView, isHeaderView);
    }

    @Override
    protected BaseViewHolder initViewHolder(View itemView, int viewType, boolean isHeaderView) {
        return createViewHolder(itemView, viewType, isHeaderView);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }


    public class MyViewHolder extends BaseAdapter.BaseViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView startPriceView;
        private TextView curPriceView;
        private TextView timeView;
        private TextView statusView;
        private Button shipmentBtn;
        private Button deleteBtn;

        public MyViewHolder(View itemView, boolean isHeaderView) {
            super(itemView, isHeaderView);
        }

        @Override
        public void initView(View rootView) {
            coverView = rootView.findViewById(R.id.img_view);
            titleView = rootView.findViewById(R.id.title_view);
            startPriceView = rootView.findViewById(R.id.start_price_view);
            curPriceView = rootView.findViewById(R.id.cur_price_view);
            timeView = rootView.findViewById(R.id.time_view);
            statusView = rootView.findViewById(R.id.status_view);
            shipmentBtn = rootView.findViewById(R.id.shipment_btn);
            deleteBtn = rootView.findViewById(R.id.delete_btn);
        }

        @Override
        public void bindData(int position) {
            AuctionInfo auctionInfo = (AuctionInfo) mDataList.get(position);
            // The cover is loaded again on every bind, with no check for an image already shown.
            ImageLoader2.Companion.getInstance().loadImage(mContext,auctionInfo.cover,coverView);
            // Resets every optional view, so nothing from a row bound earlier stays visible.
            curPriceView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            shipmentBtn.setVisibility(View.GONE);
            titleView.setText(auctionInfo.title);
            startPriceView.setText(mContext.getString(R.string.auction_start_price, PriceFormatter.formatPrice(auctionInfo.startPrice)));
            deleteBtn.setVisibility(View.GONE);

            // Verify status 3 shows the auction and order state, any other shows the verify state
            if (3 != auctionInfo.verifyStatus) {
                statusView.setText(AuctionStatusUtils.getVerifyStatusText(mContext, auctionInfo.verifyStatus));
                statusView.setTextColor(mContext.getResources().getColor(R.color.base_red));
                // Verify status 0 offers revoke through the shared shipment button, status 2
                // offers delete, and any other value shows only the red verify text.
                if (auctionInfo.verifyStatus == 0) {
                    shipmentBtn.setVisibility(View.VISIBLE);
                    shipmentBtn.setText(R.string.auction_apply_revoke);
                    // The click listener is set again on each bind that shows the button, so it
                    // reports the position of the current holder.
                    shipmentBtn.setOnClickListener(v -> handleRevoke(v));
                } else if (2 == auctionInfo.verifyStatus) {
                    deleteBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // Auction status 2 goes to the order branch below. Every other auction status
                // shows the time line and the auction status text.
                if (2 != auctionInfo.auctionStatus){
                    timeView.setVisibility(View.VISIBLE);
                    if (auctionInfo.auctionStatus == 0) {
                        timeView.setText(R.string.auction_not_start);
                    } else if (auctionInfo.auctionStatus == 1) {
                        // Only a running auction (status 1) shows the current price together with
                        // its end time.
                        curPriceView.setVisibility(View.VISIBLE);
                        curPriceView.setText(mContext.getString(R.string.auction_cur_price, PriceFormatter.formatPrice(auctionInfo.currentPrice)));
                        timeView.setText(mContext.getString(R.string.auction_end_time, TimeUtils.formatTime(auctionInfo.endTime)));
                    } else {
                        timeView.setText(R.string.auction_already_finish);
                    }
                    statusView.setText(AuctionStatusUtils.getAuctionStatusText(mContext, auctionInfo.auctionStatus));
                    // Statuses 4 and 5 are shown grey and can be deleted, and status 4 also gets a
                    // reapply button. Example: auctionStatus 4 shows grey text, the
                    // already-finished time line, delete and reapply.
                    if (auctionInfo.auctionStatus == 4 || auctionInfo.auctionStatus == 5) {
                        statusView.setTextColor(mContext.getResources().getColor(R.color.state_gray));
                        deleteBtn.setVisibility(View.VISIBLE);
                    } else {
                        statusView.setTextColor(mContext.getResources().getColor(R.color.base_red));
                    }
                    if (4 == auctionInfo.auctionStatus){
                        shipmentBtn.setVisibility(View.VISIBLE);
                        shipmentBtn.setText(R.string.apply_again);
                       shipmentBtn.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               if (listener!= null){
                                   listener.onReapplyClick(getAdapterPosition());
                               }
                           }
                       });
                    }
                }else {
                    // For auction status 2 the final price replaces the time line, and the label
                    // comes from the order status.
                    curPriceView.setVisibility(View.VISIBLE);
                    curPriceView.setText(mContext.getString(R.string.auction_final_price, PriceFormatter.formatPrice(auctionInfo.currentPrice)));
                    // Order status 4 is split by settleTime. A positive value reads as settled in
                    // green; 0 or less reads as waiting for settlement in red.
                    if (4 == auctionInfo.orderStatus){
                        if (auctionInfo.settleTime > 0){
                            statusView.setText(R.string.order_status_done_settled);
                            statusView.setTextColor(mContext.getResources().getColor(R.color.base_green));
                        }else {
                            statusView.setText(R.string.order_status_done_wait_settle);
                            statusView.setTextColor(mContext.getResources().getColor(R.color.base_red));
                        }
                    }else {
                        // Order status 2 is grey and deletable. For any order status other than 4,
                        // the text comes from AuctionStatusUtils.
                        if (2 == auctionInfo.orderStatus){
                            statusView.setTextColor(mContext.getResources().getColor(R.color.state_gray));
                            deleteBtn.setVisibility(View.VISIBLE);
                        }else {
                            statusView.setTextColor(mContext.getResources().getColor(R.color.base_red));
                        }
                        statusView.setText(AuctionStatusUtils.getOrderStatusText(mContext,auctionInfo.orderStatus));
                    }
                    // Order status 1 gets the shipment button. Example: verifyStatus 3,
                    // auctionStatus 2 and orderStatus 1 show the final price, red order text and
                    // the shipment button.
                    if (1 == auctionInfo.orderStatus){
                        shipmentBtn.setVisibility(View.VISIBLE);
                        shipmentBtn.setText(R.string.goto_shipment);
                        shipmentBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener!= null){
                                    listener.onShipmentClick(getAdapterPosition());
                                }
                            }
                        });
                    }
                }
            }
            // The delete and row click listeners are set on every bind, whether or not the delete
            // button is visible.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(getAdapterPosition());
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Forwards the revoke click with the position current at click time.
         */
        private void handleRevoke(View v) {
            if (listener != null) {
                listener.onRevokeClick(getAdapterPosition());
            }
        }
    }

    /**
     * Each callback gets the position from getAdapterPosition at click time, which is
     * RecyclerView.NO_POSITION when the holder is not bound to an item.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);
        void onShipmentClick(int position);
        void onRevokeClick(int position);
        void onReapplyClick(int position);
        void onDeleteClick(int position);
    }
}
