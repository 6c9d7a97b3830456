/*
 * Shows auction items in a load-more list, binding each AuctionInfo row to a cover image, title,
 * watch and offer counts, a time badge and a price. The host supplies the clock through
 * setCurrentTime. Every bind measures an item's remaining time against that stored value, so a
 * row's countdown only changes after the value is updated and the row is bound again. The base
 * adapter asks initViewHolder for holders, which goes through createViewHolder to an
 * AuctionViewHolder, and each holder reads its row from the shared data list when bound.
 */
package com.quarovo.student.ui.auction.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PriceFormatter;

import java.util.List;


public class AuctionAdapter extends BaseLoadMoreAdapter {

    /**
     * Reference time subtracted from each item's endTime. It stays 0 until setCurrentTime is
     * called, and while it is 0 leftTime simply equals endTime.
     */
    private long currentTime;

    public AuctionAdapter(Context context, List dataList, LoadMoreListener moreListener) {
        // This form passes no header view to the full constructor.
        this(context, dataList, null, moreListener);
    }

    public AuctionAdapter(Context context, List dataList, View headerView, LoadMoreListener moreListener) {
        super(context, dataList, headerView, moreListener);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_auction;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * initViewHolder delegates here. It always builds an AuctionViewHolder and ignores viewType.
     */
    protected AuctionViewHolder createViewHolder(View itemView, int viewType, boolean isHeaderView) {
        return new AuctionViewHolder(itemView, isHeaderView);
    }

    @Override
    protected BaseViewHolder initViewHolder(View itemView, int viewType, boolean isHeaderView) {
        return createViewHolder(itemView, viewType, isHeaderView);
    }

    class AuctionViewHolder extends BaseAdapter.BaseViewHolder {

        ImageView coverView;
        TextView titleView;
        TextView watchView;
        TextView offerView;
        TextView leftTimeView;
        TextView priceView;

        public AuctionViewHolder(View itemView, boolean isHeaderView) {
            super(itemView, isHeaderView);
        }

        @Override
        public void initView(View rootView) {
            titleView = rootView.findViewById(R.id.item_auction_title_tv);
            watchView = rootView.findViewById(R.id.item_auction_watch_tv);
            offerView = rootView.findViewById(R.id.item_auction_offer_tv);
            coverView = rootView.findViewById(R.id.item_auction_img);
            leftTimeView = rootView.findViewById(R.id.item_auction_left_time_tv);
            priceView = rootView.findViewById(R.id.item_auction_current_price_tv);
        }

        @Override
        public void bindData(int position) {
            AuctionInfo auctionInfo = (AuctionInfo) mDataList.get(position);
            // The tag holds the cover already shown, so the image is only reloaded when it changes
            if (!TextUtils.isEmpty(auctionInfo.cover)) {
                // Appending "" turns a null tag into the text "null", so a fresh holder never
                // matches a real cover and its first bind always loads the image.
                if (!(coverView.getTag() + "").equals(auctionInfo.cover)) {
                    coverView.setTag(auctionInfo.cover);
                    ImageLoader2.Companion.getInstance().loadImage(mContext, AppUtils.formatImageUrl(auctionInfo.cover), coverView);
                }
            } else {
                // Clearing the tag means the next row with a cover loads its image, even if that
                // cover is the one this view last showed.
                coverView.setTag(null);
                coverView.setImageDrawable(null);
            }
            titleView.setText(auctionInfo.title);
            watchView.setText(mContext.getString(R.string.item_auction_watch_cnt, auctionInfo.watchCount + ""));
            offerView.setText(mContext.getString(R.string.item_auction_offer_cnt, auctionInfo.offerCount + ""));
            // The remaining time is written back onto the model. Example: endTime 5000 and
            // currentTime 2000 give leftTime 3000.
            auctionInfo.leftTime = auctionInfo.endTime - currentTime;
            // mutate gives this row its own drawable state, so recolouring the badge here does not
            // recolour the badges of other rows that share the same background.
            GradientDrawable drawable = (GradientDrawable) leftTimeView.getBackground().mutate();
            // Red is the default colour; only the two not-started cases below switch it to green.
            drawable.setColor(mContext.getResources().getColor(R.color.base_red));
            // With no time left, status 0 reads as not started and any other status as finished.
            // With time left, status 1 shows the countdown and any other status shows the start
            // time.
            if (auctionInfo.leftTime < 1) {
                if (auctionInfo.auctionStatus == 0) {
                    drawable.setColor(mContext.getResources().getColor(R.color.base_green));
                    leftTimeView.setText(mContext.getString(R.string.item_auction_state_not_start));
                } else {
                    leftTimeView.setText(mContext.getString(R.string.item_auction_state_has_finish));
                }
            } else {
                if (auctionInfo.auctionStatus == 1) {
                    leftTimeView.setText(mContext.getString(R.string.item_auction_left_time, PriceFormatter.formatLeftTime(auctionInfo.leftTime)));
                } else {
                    drawable.setColor(mContext.getResources().getColor(R.color.base_green));
                    leftTimeView.setText(mContext.getString(R.string.item_auction_start_time, PriceFormatter.formatStartTime(auctionInfo.startTime)));
                }
            }
            String finalText = mContext.getString(R.string.auction_detail_start_price, PriceFormatter.formatPrice(auctionInfo.startPrice));
            // A current price of 0 or less keeps the start-price text. Example: currentPrice 0 and
            // startPrice 100 show the start-price string.
            if (auctionInfo.currentPrice > 0) {
                finalText = mContext.getString(R.string.item_auction_current_price, PriceFormatter.formatPrice(auctionInfo.currentPrice));
            }
            priceView.setText(finalText);
        }

    }
}
