/*
 * Binds each purchased-video order in the list to one row of the item_my_buy_video layout.
 * BaseAdapter inflates the row from getContentViewLayout and wraps it through initViewHolder,
 * which hands off to newViewHolder. The holder looks up its six views once in initView and fills
 * them in bindData for each position. Every entry in the data list must be a VideoOrderInfo,
 * because bindData casts it without a check.
 */
package com.quarovo.student.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.VideoOrderInfo;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

import java.util.List;

public class MyBuyVideoAdapter extends BaseAdapter {
    @Override
    protected BaseAdapter.BaseViewHolder initViewHolder(View view, int viewType, boolean isItem) {
        return newViewHolder(view, viewType, isItem);
    }


    public MyBuyVideoAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    /**
     * Returns the concrete holder. viewType is not used, so every row gets the same holder class,
     * and isItem becomes the holder's clickable flag.
     */
    protected MyBuyVideoViewHolder newViewHolder(View view, int viewType, boolean isItem) {
        return new MyBuyVideoViewHolder(view, isItem);
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        // One layout serves every viewType.
        return R.layout.item_my_buy_video;
    }

    class MyBuyVideoViewHolder extends BaseViewHolder {
        TextView orderNoTv;
        TextView timeTv;
        ImageView coverIv;
        TextView titleTv;
        TextView priceTv;
        TextView payMethodTv;

        public MyBuyVideoViewHolder(View itemView, boolean clickable) {
            super(itemView, clickable);
        }

        @Override
        public void initView(View itemView) {
            orderNoTv = itemView.findViewById(R.id.item_my_buy_video_order_no_tv);
            timeTv = itemView.findViewById(R.id.item_my_buy_video_time_tv);
            coverIv = itemView.findViewById(R.id.item_my_buy_video_cover_iv);
            titleTv = itemView.findViewById(R.id.item_my_buy_video_title_tv);
            priceTv = itemView.findViewById(R.id.item_my_buy_video_price_tv);
            payMethodTv = itemView.findViewById(R.id.item_my_buy_video_pay_method_tv);
        }

        @Override
        public void bindData(int position) {
            VideoOrderInfo data = (VideoOrderInfo) mDataList.get(position);

            orderNoTv.setText(mContext.getString(R.string.my_buy_video_order_no, data.orderId));
            // createTime is shown as a date only, year/month/day with slashes, so the time of day
            // is dropped.
            String timeStr = TimeUtils.formatTime(data.createTime, "yyyy/MM/dd");
            timeTv.setText(timeStr);
            ImageLoader2.Companion.getInstance().loadCoverImage(mContext, data.cover, coverIv);
            titleTv.setText(data.title);
            // The price is first formatted by PriceFormatter and then placed into the
            // video_price_format string resource.
            priceTv.setText(mContext.getString(R.string.video_price_format, PriceFormatter.formatPrice(data.price)));
            payMethodTv.setText(
                    mContext.getString(R.string.my_buy_video_pay_method, OrderStatusFormatter.getPayMethodText(mContext, data.payMethod)));
        }
    }
}
