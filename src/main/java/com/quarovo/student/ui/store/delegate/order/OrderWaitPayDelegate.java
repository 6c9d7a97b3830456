/*
 * Renders each order with status 0 as an unpaid card that lists its packages and has a pay button
 * showing the time left to pay. The remaining time is createTime + timeoutPay − elapsed, with
 * elapsed and timeoutPay read from the hosting GoodsOrderListActivity. It is recomputed on every
 * bind to refresh the button text and on every pay click to decide between opening payment and
 * notifying the OnOrderChangeListener. Package rows are rebuilt only when a holder receives a
 * different order, tracked through the item view's tag.
 */
package com.quarovo.student.ui.store.delegate.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.quarovo.student.R;
import com.quarovo.student.model.GoodsOrderInfo;
import com.quarovo.student.model.OrderGoodsInfo;
import com.quarovo.student.ui.store.GoodsOrderListActivity;
import com.quarovo.student.ui.store.adapter.GoodsOrderAdapter;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待支付Delegate
 */

public class OrderWaitPayDelegate extends AbsListItemAdapterDelegate<GoodsOrderInfo, GoodsOrderItem, OrderWaitPayDelegate.WaitPayViewHolder> {
    private Context context;
    /**
     * Set only when the context is a GoodsOrderListActivity; bind and onPayClick read the elapsed
     * time and the payment timeout from it.
     */
    private GoodsOrderListActivity listActivity;
    private GoodsOrderAdapter.OnOrderChangeListener listener;
    private static final String TAG = "OrderWaitPayDelegate";


    /**
     * @param context 上下文
     */
    public OrderWaitPayDelegate(Context context, GoodsOrderAdapter.OnOrderChangeListener listener) {
        this.context = context;
        if (context instanceof GoodsOrderListActivity) {
            listActivity = (GoodsOrderListActivity) context;
        }
        this.listener = listener;
    }

    /**
     * Takes exactly the GoodsOrderInfo items that OrderReceiptDelegate rejects, namely those with
     * status 0.
     */
    @Override
    protected boolean isForViewType(@NonNull GoodsOrderItem item, @NonNull List<GoodsOrderItem> items, int position) {
        // We just check the type of our item
        return (item instanceof GoodsOrderInfo && ((GoodsOrderInfo) item).status == 0);
    }

    @NonNull
    @Override
    protected WaitPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // We just return our ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_wait_pay, parent, false);
        return new WaitPayViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull GoodsOrderInfo goodsOrderInfo, @NonNull WaitPayViewHolder holder, @NonNull List<Object> payload) {
        holder.bind(goodsOrderInfo);
    }

    class WaitPayViewHolder extends RecyclerView.ViewHolder {
        public TextView snText;

        public LinearLayout container;

        public TextView totalPriceText;

        public Button payButton;

        private GoodsOrderInfo orderInfo;
        private ArrayList<OrderGoodsInfo> goodsList = new ArrayList<>();
        /**
         * Remaining payment time from the latest bind; only bind writes it, and onPayClick
         * computes its own value.
         */
        private long countDownMillis;

        public WaitPayViewHolder(View view) {
            super(view);
            snText = (TextView) view.findViewById(R.id.sn);
            container = (LinearLayout) view.findViewById(R.id.container);
            totalPriceText = (TextView) view.findViewById(R.id.total_price);
            payButton = (Button) view.findViewById(R.id.pay_btn);
            payButton.setOnClickListener(v -> onPayClick(v));
        }

        private void onPayClick(View v) {
            AppLog.info(TAG, "----->onClick payBtn");
            long elapsed = listActivity.getElapsed();
            long timeoutPay = listActivity.getTimeoutPay();
            // For example, createTime 1000, timeoutPay 900000 and elapsed 300000 leave 601000 ms,
            // so payment opens; once elapsed passes 901000, the result is 0 or below.
            long remainingMillis = orderInfo.createTime + timeoutPay - elapsed;
            //剩余支付时间大于0时去支付
            if (remainingMillis > 0) {
                // The freshly computed remaining time is passed on, rather than the value shown at
                // the last bind, which may be stale.
                PageNavigator.getInstance().openPay(context, orderInfo.orderId, remainingMillis, 2);
            } else if (listener != null) {//支付超时刷新
                // An expired order is not opened for payment; the listener is told instead.
                listener.onChange();
            }
        }

        public void bind(GoodsOrderInfo orderInfo) {
            if (orderInfo == null) {
                AppLog.error(TAG, "----->initDataView error orderItemInfo null");
                return;
            }

            this.orderInfo = orderInfo;
            this.goodsList = orderInfo.orderGoodsList;

            snText.setText(context.getString(R.string.order_sn_format, this.orderInfo.orderId));
            totalPriceText.setText(context.getString(R.string.sum_price_format, PriceFormatter.format(this.orderInfo.price)));

            // The tag caches the orderId. Package rows are rebuilt only when this holder gets a
            // different order.
            if (!("" + itemView.getTag()).equals(this.orderInfo.orderId)) {
                itemView.setTag(this.orderInfo.orderId);

                container.removeAllViews();

                if (goodsList != null) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_order_pkg, container, false);
                        OrderGoodsInfo goodsInfo = goodsList.get(i);
                        View bottomContainer = (View) view.findViewById(R.id.bottom_container);
                        ImageView image = (ImageView) view.findViewById(R.id.image);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        TextView desc = (TextView) view.findViewById(R.id.desc);
                        TextView pkg = (TextView) view.findViewById(R.id.pkg);
                        TextView status = (TextView) view.findViewById(R.id.status);

                        ImageLoader2.Companion.getInstance().displayImage(context, goodsInfo.cover, image);

                        title.setText(goodsInfo.title);
                        desc.setText(context.getString(R.string.goods_variety_format, goodsInfo.goodsNum));
                        pkg.setText(context.getString(R.string.pkg_sn_format, i + 1));
                        status.setText(OrderStatusFormatter.getStatusText(context, goodsInfo.status));

                        // Unpaid packages have no express or receipt actions, so the bottom bar is
                        // hidden on every row.
                        bottomContainer.setVisibility(View.GONE);

                        view.setTag(i);
                        // Every row shares one listener, which opens the whole order's detail; the
                        // index tag is only logged.
                        view.setOnClickListener(clickListener);

                        container.addView(view);
                    }
                }
            }

            // This runs outside the tag check, so the countdown text and enabled state update on
            // every bind, even when the rows are reused.
            long elapsed = listActivity.getElapsed();
            long timeoutPay = listActivity.getTimeoutPay();
            countDownMillis = this.orderInfo.createTime + timeoutPay - elapsed;
            if (countDownMillis > 0) {
                String text = context.getString(R.string.pay_with_count_down_format, TimeUtils.formatCountDown(countDownMillis));
                payButton.setText(text);
                payButton.setEnabled(true);

                // The activity's refresh flag is set only while some bound order still has time
                // left; expired orders leave it unchanged.
                listActivity.setNeedRefresh(true);
            } else {
                // Once time is up the button is disabled; a click can still reach onPayClick only
                // if the holder was bound while time remained.
                payButton.setText(R.string.pay_time_out);
                payButton.setEnabled(false);
            }
        }

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                AppLog.info(TAG, "----->onClick position: " + position);

                // This reads the holder's current orderInfo at click time, so it follows the
                // latest bind.
                PageNavigator.getInstance().openGoodsOrderDetail(context, orderInfo.orderId);
            }
        };
    }

}
