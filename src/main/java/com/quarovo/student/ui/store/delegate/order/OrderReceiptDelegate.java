/*
 * Renders each order whose status is not 0 as a card that lists its packages, and lets the user
 * open the order, trace a package's shipment or confirm that a package was received. isForViewType
 * picks the orders, onCreateViewHolder inflates the card, and onBindViewHolder hands the order to
 * ReceiptViewHolder.bind, which rebuilds one row per package. Each row's buttons carry their
 * package index as a tag, which the holder's shared click listener uses to find the package in
 * goodsList. Confirming receipt shows a dialog, sends a request through requestOrderConfirm and,
 * on success, notifies the OnOrderChangeListener.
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
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.model.GoodsOrderInfo;
import com.quarovo.student.model.OrderGoodsInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.gsonbean.params.OrderConfirmReceiptParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.ui.store.GoodsOrderListActivity;
import com.quarovo.student.ui.store.adapter.GoodsOrderAdapter;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 非待支付状态的订单Delegate
 */

public class OrderReceiptDelegate extends AbsListItemAdapterDelegate<GoodsOrderInfo, GoodsOrderItem, OrderReceiptDelegate.ReceiptViewHolder> {
    private Context context;
    /**
     * Notified after a receipt confirmation succeeds; it may be null, which requestOrderConfirm
     * checks.
     */
    private GoodsOrderAdapter.OnOrderChangeListener listener;
    private static final String TAG = "OrderReceiptDelegate";


    /**
     * @param context 上下文
     */
    public OrderReceiptDelegate(Context context, GoodsOrderAdapter.OnOrderChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * This is the exact complement of OrderWaitPayDelegate's check, so any GoodsOrderInfo is taken
     * by one of the two delegates depending on whether its status is 0.
     */
    @Override
    protected boolean isForViewType(@NonNull GoodsOrderItem item, @NonNull List<GoodsOrderItem> items, int position) {
        // We just check the type of our item
        return (item instanceof GoodsOrderInfo && ((GoodsOrderInfo) item).status != 0);
    }

    @NonNull
    @Override
    protected ReceiptViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // We just return our ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order, parent, false);
        return new ReceiptViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull GoodsOrderInfo goodsOrderInfo, @NonNull ReceiptViewHolder holder, @NonNull List<Object> payload) {
        holder.bind(goodsOrderInfo);
    }

    class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public TextView snText;

        public LinearLayout container;

        /**
         * Set on every bind; onOrderClick reads it when the card is tapped, so a click opens
         * whichever order was bound last.
         */
        private GoodsOrderInfo orderInfo;
        /**
         * Replaced by the bound order's list on each bind; the click listener indexes into it
         * using the row tags.
         */
        private ArrayList<OrderGoodsInfo> goodsList = new ArrayList<>();

        public ReceiptViewHolder(View view) {
            super(view);
            snText = (TextView) view.findViewById(R.id.sn);
            container = (LinearLayout) view.findViewById(R.id.container);
        }

        public void bind(GoodsOrderInfo orderInfo) {
            // A null order leaves the holder showing whatever it displayed before, since nothing
            // below runs.
            if (orderInfo == null) {
                AppLog.error(TAG, "----->initDataView error orderItemInfo null");
                return;
            }

            this.orderInfo = orderInfo;
            this.goodsList = orderInfo.orderGoodsList;

            snText.setText(context.getString(R.string.order_sn_format, this.orderInfo.orderId));
            // The lambda calls onOrderClick, which reads the orderInfo field at click time rather
            // than capturing this bind's argument.
            itemView.setOnClickListener(v -> onOrderClick(v));

            // The tag stores the orderId whose package rows were last built. The rows are rebuilt
            // on every bind, because rebinding the same orderId can carry a changed package
            // status.
            {
                itemView.setTag(this.orderInfo.orderId);

                // Clearing first matters because holders are recycled; without it, rows from the
                // previously bound order would stay above the new ones.
                container.removeAllViews();

                // A null package list leaves the card with no rows, so none of the per-package
                // buttons exist.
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
                        // Packages are numbered from 1 for display, so the row at index 2 is
                        // labelled as package 3.
                        pkg.setText(context.getString(R.string.pkg_sn_format, i + 1));
                        status.setText(OrderStatusFormatter.getStatusText(context, goodsInfo.status));
                        // Colour follows the package status code: 4 is grey, 3 is green, and any
                        // other code, including 2, is red.
                        if (4 == goodsInfo.status) {
                            status.setTextColor(context.getResources().getColor(R.color.state_gray));
                        } else if (3 == goodsInfo.status) {
                            status.setTextColor(context.getResources().getColor(R.color.state_green));
                        } else {
                            status.setTextColor(context.getResources().getColor(R.color.text_color_red));
                        }

                        Button checkExpressBtn = (Button) view.findViewById(R.id.check_express);
                        Button confirmReceiptBtn = (Button) view.findViewById(R.id.confirm_receipt);
                        // Status 2 or 3 shows the bottom bar with the express button. The button
                        // is never hidden explicitly; each row is freshly inflated, and for other
                        // codes its parent bar is gone.
                        if (2 == goodsInfo.status || 3 == goodsInfo.status) {
                            bottomContainer.setVisibility(View.VISIBLE);
                            checkExpressBtn.setVisibility(View.VISIBLE);
                        } else {
                            bottomContainer.setVisibility(View.GONE);
                        }

                        // Only status 2 also offers confirm receipt, so status 3 shows just the
                        // express button.
                        if (2 == goodsInfo.status) {
                            confirmReceiptBtn.setVisibility(View.VISIBLE);
                        } else {
                            confirmReceiptBtn.setVisibility(View.GONE);
                        }

                        // Both buttons and the row carry the index i, so one shared listener can
                        // serve every row and tell which package was tapped.
                        checkExpressBtn.setTag(i);
                        confirmReceiptBtn.setTag(i);
                        checkExpressBtn.setOnClickListener(clickListener);
                        confirmReceiptBtn.setOnClickListener(clickListener);
                        view.setTag(i);

                        container.addView(view);
                    }
                }
            }
        }

        private void onOrderClick(View v) {
            PageNavigator.getInstance().openGoodsOrderDetail(context, orderInfo.orderId);
        }

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer index set during bind; it matches goodsList because the
                // rows and the list are replaced together on each bind.
                int position = (int) v.getTag();
                AppLog.info(TAG, "----->onClick position: " + position);
                final OrderGoodsInfo orderGoods = goodsList.get(position);

                switch (v.getId()) {
                    case R.id.check_express:
                        PageNavigator.getInstance().openExpressTrace(context, orderGoods.expressName, orderGoods.expressSn);
                        break;
                    case R.id.confirm_receipt:
                        // The package's own id, not the order id, is what requestOrderConfirm
                        // sends as pkgId.
                        String orderId = orderGoods.id;
                        DialogParams.Builder builder = new DialogParams.Builder(context.getString(R.string.confirm_receipt_goods_hint));
                        builder.setConfirmListener(new DialogButtonListener() {
                            @Override
                            public boolean onButtonClick() {
                                requestOrderConfirm(orderId);
                                return true;
                            }
                        });
                        // The dialog can only be shown through a BaseActivity; with any other
                        // context, tapping confirm receipt does nothing.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).showInfoDialog(builder.build());
                        }
                        break;
                }
            }
        };
    }

    /**
     * 确认收货请求
     *
     * @param pkgId 包裹id
     */
    private void requestOrderConfirm(String pkgId) {
        OrderConfirmReceiptParams params = new OrderConfirmReceiptParams(GoodsOrderListActivity.class.getSimpleName());
        params.pkgId = pkgId;
        CommonRequest<CommonResult> request = new CommonRequest<>(context);
        // Only a success callback is given here, so on failure this class neither notifies the
        // listener nor changes the row.
        request.requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult result) {
                AppLog.info(TAG, "----->onSuccess requestOrderConfirm");
                // Success reaches the listener, if one was given, so the owner learns that a
                // package changed.
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
    }
}
