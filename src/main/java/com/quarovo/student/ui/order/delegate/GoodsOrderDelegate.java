/*
 * Renders each purchase order that has a goods order with a nonzero status as a card with one row
 * per package; WaitPayOrderDelegate takes status 0. bind sets the order number, then rebuilds the
 * package rows only when the bound package list changes. Each row shows cover, title, item count,
 * a 1-based package number and a coloured status, plus express and confirm-receipt buttons for
 * some statuses. Tapping the card opens order detail, while both buttons carry their package index
 * as tag and go through one shared listener. Confirming receipt asks in a dialog, posts the
 * request, and on success tells the OrderChangeListener so the list can reload.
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
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.model.AllBuyOrderInfo;
import com.quarovo.student.model.GoodsOrderInfo;
import com.quarovo.student.model.OrderGoodsInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.OrderConfirmReceiptParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.ui.order.adapter.AllBuyOrderAdapter;
import com.quarovo.student.ui.store.GoodsOrderListActivity;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * It binds AllBuyOrderInfo items out of a GoodsOrderItem list, so only items passing isForViewType
 * reach onBindViewHolder as the narrower type.
 */
public class GoodsOrderDelegate extends AbsListItemAdapterDelegate<AllBuyOrderInfo, GoodsOrderItem, GoodsOrderDelegate.GoodsOrderViewHolder> {
    private static final String logTag = "GoodsOrderDelegate";
    private Context context;
    private AllBuyOrderAdapter.OrderChangeListener listener;

    public GoodsOrderDelegate(Context context, AllBuyOrderAdapter.OrderChangeListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected boolean isForViewType(@NonNull GoodsOrderItem item, @NonNull List<GoodsOrderItem> items, int position) {
        // A null goodsOrder matches neither this delegate nor WaitPayOrderDelegate, whose test is
        // the same but with status == 0. Each item with an order therefore goes to exactly one of
        // the two.
        return item instanceof AllBuyOrderInfo && ((AllBuyOrderInfo) item).goodsOrder != null
                && ((AllBuyOrderInfo) item).goodsOrder.status != 0;
    }

    @NonNull
    @Override
    protected GoodsOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order, parent, false);
        return new GoodsOrderViewHolder(layout);
    }

    @Override
    protected void onBindViewHolder(@NonNull AllBuyOrderInfo item, @NonNull GoodsOrderViewHolder holder, @NonNull List<Object> payloads) {
        holder.bind(item.goodsOrder);
    }


    /**
     * Keeps the order and package list last bound, so the card click and package buttons act on
     * current data after the holder is recycled for another order.
     */
    class GoodsOrderViewHolder extends RecyclerView.ViewHolder {
        private GoodsOrderInfo goodsOrder;
        private ArrayList<OrderGoodsInfo> goodsList = new ArrayList<>();

        public TextView snView;
        public LinearLayout container;

        public GoodsOrderViewHolder(View itemView) {
            super(itemView);
            snView = itemView.findViewById(R.id.sn);
            container = itemView.findViewById(R.id.container);
        }

        public void bind(GoodsOrderInfo goodsOrder) {
            // A null order is logged and the method returns without touching views, so the holder
            // keeps whatever it showed before.
            if (goodsOrder == null) {
                AppLog.error(logTag, "----->initDataView error orderItemInfo null");
                return;
            }
            this.goodsOrder = goodsOrder;
            this.goodsList = goodsOrder.orderGoodsList;

            snView.setText(context.getString(R.string.order_sn_format, goodsOrder.orderId));

            // The click handler reads goodsOrder at click time, so registering it again on every
            // bind is harmless.
            itemView.setOnClickListener(this::onItemClicked);

            // Package rows are rebuilt only when the tag is not the bound package list, so
            // rebinding the same list keeps its inflated rows, while a reloaded order rebuilds.
            // A new holder's tag is null, so its first bind rebuilds unless the list is null.
            if (itemView.getTag() != goodsList) {
                itemView.setTag(goodsList);

                container.removeAllViews();
                if (goodsList != null) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        // Rows are inflated with attachToRoot false and added one by one, so their
                        // order in the container matches the list index.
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
                        // Package numbers are 1-based: the row at index 0 shows package 1.
                        pkgView1.setText(context.getString(R.string.pkg_sn_format, (i + 1)));
                        statusView.setText(OrderStatusFormatter.format(context, orderGoodsInfo.status));
                        // Status colour: 4 is gray, 3 is green, and any other value is red.
                        if (4 == orderGoodsInfo.status) {
                            statusView.setTextColor(context.getResources().getColor(R.color.state_gray));
                        } else if (3 == orderGoodsInfo.status) {
                            statusView.setTextColor(context.getResources().getColor(R.color.state_green));
                        } else {
                            statusView.setTextColor(context.getResources().getColor(R.color.text_color_red));
                        }

                        //status
                        Button expressButton = pkgView.findViewById(R.id.check_express);
                        Button receiptButton = pkgView.findViewById(R.id.confirm_receipt);

                        // Trace: status 2 shows the bar with both buttons, status 3 shows the bar
                        // with only the express button, and any other status hides the whole bar.
                        // The express button's own visibility therefore matters only inside a
                        // visible bar.
                        if (2 == orderGoodsInfo.status
                                || 3 == orderGoodsInfo.status) {
                            goodsActionContainer.setVisibility(View.VISIBLE);
                            expressButton.setVisibility(View.VISIBLE);
                        } else {
                            goodsActionContainer.setVisibility(View.GONE);
                        }
                        if (2 == orderGoodsInfo.status) {
                            receiptButton.setVisibility(View.VISIBLE);
                        } else {
                            receiptButton.setVisibility(View.GONE);
                        }

                        // The row index stored as tag lets the shared itemClickListener find the
                        // package in goodsList.
                        expressButton.setTag(i);
                        receiptButton.setTag(i);
                        expressButton.setOnClickListener(itemClickListener);
                        receiptButton.setOnClickListener(itemClickListener);

                        pkgView.setTag(i);
                        container.addView(pkgView);
                    }
                }
            }


        }

        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bind stored an int index as the tag, so the cast holds for both buttons. The
                // index refers to the holder's current goodsList, which matches the rows because
                // the rows are rebuilt whenever the list changes.
                int position = (int) view.getTag();
                AppLog.info(logTag, "----->onClick position: " + position);
                OrderGoodsInfo goodsInfo = goodsList.get(position);

                switch (view.getId()) {
                    case R.id.check_express:
                        PageNavigator.getInstance().openExpressTrace(context, goodsInfo.expressName, goodsInfo.expressSn);
                        break;

                    case R.id.confirm_receipt:
                        // This is the package id (goodsInfo.id), which requestConfirmReceipt sends
                        // as pkgId.
                        final String orderId = goodsInfo.id;
                        DialogParams.Builder builder = new DialogParams.Builder(context.getString(R.string.confirm_receipt_goods_hint));
                        builder.setConfirmListener(new DialogButtonListener() {
                            @Override
                            public boolean onButtonClick() {
                                requestConfirmReceipt(orderId);
                                return true;
                            }
                        });
                        // Without a BaseActivity context no dialog appears, and the receipt is not
                        // confirmed.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).showInfoDialog(builder.build());
                        }
                        break;

                    default:
                        break;
                }

            }
        };

        private void onItemClicked(View view) {
            PageNavigator.getInstance().openGoodsOrderDetail(context, goodsOrder.orderId);
        }

    }

    private void requestConfirmReceipt(String pkgId) {
        // Tags the request with GoodsOrderListActivity's simple name; only a success callback is
        // passed.
        OrderConfirmReceiptParams params = new OrderConfirmReceiptParams(GoodsOrderListActivity.class.getSimpleName());
        params.pkgId = pkgId;
        new CommonRequest<>(context).requestWithSuccessListener(params, this::onConfirmReceiptSuccess);
    }

    /**
     * Notifies the listener so the owner can reload; the OrderChangeListener in
     * AllBuyOrderListFragment answers with refreshOrders.
     */
    private void onConfirmReceiptSuccess(CommonResult result) {
        AppLog.info(logTag, "----->onSuccess requestOrderConfirm");
        if (listener != null) {
            listener.onOrderChanged();
        }
    }
}
