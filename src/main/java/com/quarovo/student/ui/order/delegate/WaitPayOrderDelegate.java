/*
 * Renders purchase orders whose goods order has status 0 as unpaid cards showing the order number,
 * the formatted total price, read-only package rows and a pay button with a countdown. The time
 * left is createTime plus the hosting AllBuyOrderListActivity's countdown seconds minus its
 * elapsed seconds. It is computed on every bind and again on each pay click. While time remains
 * the button is enabled and the activity's timer is switched on. Once it runs out the button is
 * disabled, and a click made after expiry asks the OrderChangeListener to reload instead of
 * opening payment.
 */
package com.quarovo.student.ui.order.delegate;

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
import com.quarovo.student.model.AllBuyOrderInfo;
import com.quarovo.student.model.GoodsOrderInfo;
import com.quarovo.student.model.OrderGoodsInfo;
import com.quarovo.student.ui.order.AllBuyOrderListActivity;
import com.quarovo.student.ui.order.adapter.AllBuyOrderAdapter;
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
 * 待支付订单
 */
public class WaitPayOrderDelegate extends AbsListItemAdapterDelegate<AllBuyOrderInfo, GoodsOrderItem, WaitPayOrderDelegate.WaitPayViewHolder> {
    private static final String logTag = "WaitPayOrderDelegate";
    private Context context;
    /**
     * Set only when the context is an AllBuyOrderListActivity; it supplies the elapsed and total
     * countdown seconds for every time-left computation.
     */
    private AllBuyOrderListActivity activity;

    private AllBuyOrderAdapter.OrderChangeListener listener;

    public WaitPayOrderDelegate(Context context, AllBuyOrderAdapter.OrderChangeListener listener) {
        super();
        this.context = context;
        if (context instanceof AllBuyOrderListActivity) {
            this.activity = (AllBuyOrderListActivity)context;
        }
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull GoodsOrderItem item, @NonNull List<GoodsOrderItem> items, int position) {
        // Only status 0 is taken here; GoodsOrderDelegate handles every other status of a non-null
        // order.
        return item instanceof AllBuyOrderInfo && ((AllBuyOrderInfo) item).goodsOrder != null
                && ((AllBuyOrderInfo) item).goodsOrder.status == 0;  //待支付
    }

    @NonNull
    @Override
    protected WaitPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_wait_pay, parent, false);
        return new WaitPayViewHolder(layout);
    }

    @Override
    protected void onBindViewHolder(@NonNull AllBuyOrderInfo item, @NonNull WaitPayViewHolder holder, @NonNull List<Object> payloads) {
        holder.bind(item.goodsOrder);
    }


    class WaitPayViewHolder extends RecyclerView.ViewHolder {
        private GoodsOrderInfo goodsOrder;
        private ArrayList<OrderGoodsInfo> goodsList = new ArrayList<>();

        public TextView snView;
        public LinearLayout container;
        public TextView totalPriceView;
        public Button payButton;

        /**
         * Seconds left at the last bind; zero or less means the payment time is over.
         */
        private long payCountdown;

        public WaitPayViewHolder(View itemView) {
            super(itemView);
            snView = itemView.findViewById(R.id.sn);
            container = itemView.findViewById(R.id.container);
            totalPriceView = itemView.findViewById(R.id.total_price);
            payButton = itemView.findViewById(R.id.pay_btn);
            // Registered once per holder; it reads goodsOrder at click time, so it follows
            // rebinding.
            payButton.setOnClickListener(this::onPayClicked);
        }

        private void onPayClicked(View view) {
            AppLog.info(logTag, "----->onClick payBtn");

            long curSecond = activity.getElapsedSeconds();
            long totalSecond = activity.getCountdownSeconds();
            // Recomputed rather than reusing payCountdown, because time has passed since bind.
            // Example: createTime 1000, countdown 900 and elapsed 1600 give 300 seconds left,
            // which is passed on to the pay page.
            long leftSecond = (goodsOrder.createTime + totalSecond ) - curSecond;
            if (leftSecond > 0 ) {
                //open pay
                PageNavigator.getInstance().openPay(context, goodsOrder.orderId, leftSecond, 2);
            } else {
                //refresh list
                if (listener != null) {
                    listener.onOrderChanged();
                }
            }
        }

        public void bind(GoodsOrderInfo goodsOrder) {
            if (goodsOrder == null) {
                AppLog.error(logTag, "----->initDataView error orderItemInfo null");
                return;
            }
            this.goodsOrder = goodsOrder;
            this.goodsList = goodsOrder.orderGoodsList;

            snView.setText(context.getString(R.string.order_sn_format, goodsOrder.orderId));

            totalPriceView.setText(context.getString(R.string.sum_price_format, PriceFormatter.format(goodsOrder.price)));

            // Rows are keyed by order id. Concatenating with "" turns a null tag into the string
            // "null", so a fresh holder rebuilds its rows, while rebinding an order with the same
            // id keeps the existing rows.
            if (!(itemView.getTag() + "").equals(goodsOrder.orderId)) {
                itemView.setTag(goodsOrder.orderId);

                container.removeAllViews();
                if (goodsList != null) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        View pkgView = LayoutInflater.from(context).inflate(R.layout.item_order_pkg, container, false);

                        OrderGoodsInfo orderGoodsInfo = goodsList.get(i);

                        View goodsActionContainer = pkgView.findViewById(R.id.bottom_container);
                        ImageView imageView = pkgView.findViewById(R.id.image);
                        TextView titleView = pkgView.findViewById(R.id.title);
                        TextView desView = pkgView.findViewById(R.id.desc);
                        TextView pkgView1 = pkgView.findViewById(R.id.pkg);
                        TextView statusView = pkgView.findViewById(R.id.status);

                        ImageLoader2.Companion.getInstance().display(context, orderGoodsInfo.cover, imageView);
                        titleView.setText(orderGoodsInfo.title);
                        desView.setText(context.getString(R.string.goods_variety_format, orderGoodsInfo.goodsNum));
                        pkgView1.setText(context.getString(R.string.pkg_sn_format, (i + 1)));
                        statusView.setText(OrderStatusFormatter.format(context, orderGoodsInfo.status));

                        // Unpaid packages never show the express or receipt actions.
                        goodsActionContainer.setVisibility(View.GONE);

                        pkgView.setTag(i);
                        // Any package row opens the whole order's detail; the row index is only
                        // logged.
                        pkgView.setOnClickListener(itemClickListener);
                        container.addView(pkgView);
                    }
                }
            }

            long curSecond = activity.getElapsedSeconds();
            long totalSecond = activity.getCountdownSeconds();
            // Example: createTime 1000, countdown 900 and elapsed 2000 give -100, so the button
            // shows the time-out text and is disabled.
            payCountdown = (goodsOrder.createTime + totalSecond ) - curSecond;
            if (payCountdown > 0) { //还有倒计时
                String payText = context.getString(R.string.pay_with_count_down_format, TimeUtils.formatCountdown(payCountdown));
                payButton.setText(payText);
                //enable, start countdown
                payButton.setEnabled(true);
                // Any bound order with time left switches the activity's timer on; this holder
                // never switches it off.
                activity.setTimerEnabled(true);

            } else {  //no countdown
                //set time out, disabled
                payButton.setText(R.string.pay_time_out);
                payButton.setEnabled(false);
            }

        }

        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                AppLog.info(logTag, "----->onClick position: " + position);
                PageNavigator.getInstance().openGoodsOrderDetail(context, goodsOrder.orderId);

            }
        };



    }
}
