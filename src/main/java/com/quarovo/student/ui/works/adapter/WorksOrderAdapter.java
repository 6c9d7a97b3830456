package com.quarovo.student.ui.works.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.base.BaseLoadMoreAdapter;
import com.quarovo.student.model.WorksOrderInfo;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.ui.works.MyWorksOrderActivity;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

import java.util.List;

/**
 * 作品订单列表。Buttons follow the order status, from the buyer's or the seller's side; every tap
 * goes to the ItemActionListener with the data position.
 */
public class WorksOrderAdapter extends BaseLoadMoreAdapter<WorksOrderInfo, BaseAdapter.BaseViewHolder> {

    public interface ItemActionListener {
        void onItemClick(int position);

        void onPayClick(int position);

        void onExpressClick(int position);

        void onCancelClick(int position);

        void onSubmitExpressClick(int position);

        void onConfirmReceiptClick(int position);

        void onContactClick(int position);
    }

    private final boolean isSeller;
    private ItemActionListener itemActionListener;

    public WorksOrderAdapter(Context context, List<WorksOrderInfo> dataList, boolean isSeller,
                             LoadMoreListener loadMoreListener) {
        super(context, dataList, loadMoreListener);
        this.isSeller = isSeller;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    @Override
    protected int getContentViewLayout(int viewType) {
        return R.layout.item_works_order;
    }

    @Override
    protected BaseViewHolder initViewHolder(View itemView, int viewType, boolean isContentView) {
        return new OrderViewHolder(itemView, isContentView);
    }

    class OrderViewHolder extends BaseViewHolder implements View.OnClickListener {
        TextView orderNoView;
        TextView cancelView;
        TextView titleView;
        TextView authorView;
        TextView stateView;
        TextView totalPriceView;
        TextView priceView;
        ImageView coverView;
        View bottomContainer;
        Button payButton;
        Button receiveButton;
        Button deliveryButton;
        int position;

        OrderViewHolder(View itemView, boolean isContentView) {
            super(itemView, isContentView);
        }

        @Override
        public void initView(View v) {
            orderNoView = v.findViewById(R.id.item_works_order_no_tv);
            cancelView = v.findViewById(R.id.item_works_order_cancel_tv);
            titleView = v.findViewById(R.id.item_works_order_title_tv);
            authorView = v.findViewById(R.id.item_works_order_author_tv);
            stateView = v.findViewById(R.id.item_works_order_state_tv);
            totalPriceView = v.findViewById(R.id.item_works_order_total_price_tv);
            priceView = v.findViewById(R.id.item_works_order_price_tv);
            coverView = v.findViewById(R.id.item_works_order_cover_iv);
            bottomContainer = v.findViewById(R.id.item_works_order_bottom_container);
            payButton = v.findViewById(R.id.item_works_order_pay_btn);
            receiveButton = v.findViewById(R.id.item_works_order_sure_to_receive_btn);
            deliveryButton = v.findViewById(R.id.item_works_order_query_delivery_btn);
            v.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            payButton.setOnClickListener(this);
            receiveButton.setOnClickListener(this);
            deliveryButton.setOnClickListener(this);
        }

        @Override
        public void bindData(int position) {
            this.position = position;
            WorksOrderInfo order = mDataList.get(position);
            orderNoView.setText(mContext.getString(R.string.works_order_no, order.orderId));
            ImageLoader2.Companion.getInstance().displayImage(mContext, order.cover, coverView);
            titleView.setText(order.title);
            authorView.setText(order.authorName);
            String price = mContext.getString(R.string.price_format, PriceFormatter.formatPrice(order.price));
            totalPriceView.setText(mContext.getString(R.string.works_order_list_total_price, price,
                    PriceFormatter.formatPrice(order.freightPrice)));
            priceView.setText(mContext.getString(R.string.price_format,
                    PriceFormatter.formatPrice(order.price - order.freightPrice)));
            stateView.setText(OrderStatusFormatter.getStatusText(mContext, order.status));

            // 0 wait pay, 1 wait shipment, 2 shipped, 3 done, 4 cancelled
            cancelView.setVisibility(!isSeller && order.status == 0 ? View.VISIBLE : View.GONE);
            bottomContainer.setVisibility(order.status >= 0 && order.status <= 3
                    && !(isSeller && order.status == 0) ? View.VISIBLE : View.GONE);
            payButton.setVisibility(!isSeller && order.status == 0 ? View.VISIBLE : View.GONE);
            if (!isSeller && order.status == 0 && mContext instanceof MyWorksOrderActivity) {
                long left = order.createTime + 30 * 60 - ((MyWorksOrderActivity) mContext).getServerTime();
                payButton.setEnabled(left > 0);
                payButton.setText(left > 0
                        ? mContext.getString(R.string.pay_with_count_down_format, TimeUtils.formatCountDown(left))
                        : mContext.getString(R.string.pay_time_out));
            }
            // Seller: ship at 1, express at 2 and 3. Buyer: remind at 1, express at 2 and 3,
            // confirm receipt at 2.
            receiveButton.setVisibility(order.status == (isSeller ? 1 : 2) ? View.VISIBLE : View.GONE);
            if (isSeller) {
                receiveButton.setText(R.string.goto_shipment);
            }
            deliveryButton.setVisibility(order.status == 2 || order.status == 3
                    || (!isSeller && order.status == 1) ? View.VISIBLE : View.GONE);
            deliveryButton.setText(!isSeller && order.status == 1
                    ? R.string.works_order_remind_delivery : R.string.check_express);
        }

        @Override
        public void onClick(View v) {
            if (itemActionListener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.item_works_order_cancel_tv) {
                itemActionListener.onCancelClick(position);
            } else if (id == R.id.item_works_order_pay_btn) {
                itemActionListener.onPayClick(position);
            } else if (id == R.id.item_works_order_sure_to_receive_btn) {
                if (isSeller) {
                    itemActionListener.onSubmitExpressClick(position);
                } else {
                    itemActionListener.onConfirmReceiptClick(position);
                }
            } else if (id == R.id.item_works_order_query_delivery_btn) {
                if (!isSeller && mDataList.get(position).status == 1) {
                    itemActionListener.onContactClick(position);
                } else {
                    itemActionListener.onExpressClick(position);
                }
            } else {
                itemActionListener.onItemClick(position);
            }
        }
    }
}
