/*
 * Lists the packages of one order. Each row shows the seller, a 1-based package number, the
 * status, customer-service actions and the package's goods. PkgViewHolder.bindData sets visibility
 * by field and status, then rebuilds the goods sub-views with GoodsItemHolder. It stores the row
 * position, which the shared click listeners later use to look up the PkgGoodsInfo. Confirming
 * receipt is reported to the OnReceiptListener with that position.
 */
package com.quarovo.student.ui.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.CommonGoodsInfo;
import com.quarovo.student.model.PkgGoodsInfo;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order details
 */
public class OrderDetailAdapter extends BaseAdapter {

    private static final String TAG = ShoppingCartAdapter.class.getSimpleName();

    public interface OnReceiptListener {
        void onReceipt(int position);
    }

    private OnReceiptListener itemListener;

    /**
     * The public constructor passes a null footer view.
     */
    public OrderDetailAdapter(Context context, List list, View headView) {
        this(context, list, headView, null);
    }

    private OrderDetailAdapter(Context context, List<PkgGoodsInfo> list, View headView, View footView) {
        super(context, list, headView, footView);
    }

    public void setOnReceiptListener(OnReceiptListener listener) {
        this.itemListener = listener;
    }

    @Override
    public BaseAdapter.BaseViewHolder initViewHolder(View itemView, int viewType, boolean headerView) {
        return createViewHolder(itemView, viewType, headerView);
    }

    public PkgViewHolder createViewHolder(View itemView, int viewType, boolean isHeader) {
        return new PkgViewHolder(itemView, isHeader);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        return R.layout.item_goods_order_detail;
    }

    public class PkgViewHolder extends BaseViewHolder {

        /**
         * Binds one goods sub-view at construction time: it finds the views and fills them from
         * the CommonGoodsInfo.
         */
        public class GoodsItemHolder {
            ImageView coverView;
            TextView titleView;
            TextView descView;
            TextView priceView;
            TextView initialPriceView;
            TextView buyCountView;
            CommonGoodsInfo goodsInfo;

            public GoodsItemHolder(View itemView, CommonGoodsInfo info) {
                goodsInfo = info;
                initViews(itemView);
            }

            public void initViews(View itemView) {
                coverView = itemView.findViewById(R.id.image);
                titleView = itemView.findViewById(R.id.title);
                descView = itemView.findViewById(R.id.desc);
                priceView = itemView.findViewById(R.id.price);
                initialPriceView = itemView.findViewById(R.id.initial_price);
                buyCountView = itemView.findViewById(R.id.buy_count);

                ImageLoader2.Companion.getInstance().loadImage(mContext, goodsInfo.cover, coverView);
                titleView.setText(goodsInfo.title);
                descView.setText(goodsInfo.specification);
                priceView.setText(mContext.getString(R.string.price_format,
                        PriceFormatter.format(goodsInfo.currentPrice)));
                buyCountView.setText(mContext.getString(R.string.buy_count_format,
                        goodsInfo.count));

                // The original price is shown only when it is higher than the current one. Initial
                // 100 with current 80 shows it; equal prices hide it.
                if (goodsInfo.initialPrice > goodsInfo.currentPrice) {
                    initialPriceView.setVisibility(View.VISIBLE);
                    initialPriceView.setText(PriceFormatter.format(goodsInfo.initialPrice));
                } else {
                    initialPriceView.setVisibility(View.GONE);
                }
            }
        }

        public TextView sellerNameView;
        public TextView pkgView;
        public TextView statusView;
        public LinearLayout goodsContainer;
        public TextView customerServiceOnlineView;
        public TextView customerServiceTelView;
        public Button checkExpressBtn;
        public Button confirmReceiptBtn;

        public ArrayList<GoodsItemHolder> goodsItemHolders = new ArrayList<>();

        /**
         * Set on each bind and read by the click listeners, so a click acts on the row this holder
         * last showed.
         */
        int position;

        public PkgViewHolder(View itemView, boolean isHeader) {
            super(itemView, isHeader);
        }

        @Override
        public void initView(View itemView) {
            sellerNameView = itemView.findViewById(R.id.seller_name);
            pkgView = itemView.findViewById(R.id.pkg);
            statusView = itemView.findViewById(R.id.status);
            goodsContainer = itemView.findViewById(R.id.goods_container);
            customerServiceOnlineView = itemView.findViewById(R.id.customer_service_online);
            customerServiceTelView = itemView.findViewById(R.id.customer_service_tel);
            checkExpressBtn = itemView.findViewById(R.id.check_express);
            confirmReceiptBtn = itemView.findViewById(R.id.confirm_receipt);
        }

        @Override
        public void bindData(int position) {
            this.position = position;
            PkgGoodsInfo info = (PkgGoodsInfo) mDataList.get(position);
            sellerNameView.setText(info.sellerName);
            // The package number is 1-based: position 0 shows 1.
            pkgView.setText(mContext.getString(R.string.pkg_sn_format, (position + 1)));
            statusView.setText(OrderStatusFormatter.format(mContext, info.status));
            if (!TextUtils.isEmpty(info.phone)) {
                customerServiceTelView.setVisibility(View.VISIBLE);
            } else {
                customerServiceTelView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.userId)) {
                customerServiceOnlineView.setVisibility(View.VISIBLE);
            } else {
                customerServiceOnlineView.setVisibility(View.GONE);
            }
            // Status 2 or 3 shows the express button, and only status 2 shows confirm receipt.
            if (info.status == 2
                    || info.status == 3) {
                checkExpressBtn.setVisibility(View.VISIBLE);
            } else {
                checkExpressBtn.setVisibility(View.GONE);
            }
            if (info.status == 2) {
                confirmReceiptBtn.setVisibility(View.VISIBLE);
            } else {
                confirmReceiptBtn.setVisibility(View.GONE);
            }

            // Every button shares one listener per holder, which tells them apart by view id.
            customerServiceOnlineView.setOnClickListener(actionClickListener);
            customerServiceTelView.setOnClickListener(actionClickListener);
            checkExpressBtn.setOnClickListener(actionClickListener);
            confirmReceiptBtn.setOnClickListener(actionClickListener);

            ArrayList<CommonGoodsInfo> goodsList = info.goodsList;
            // The holder is reused across rows, so the previous goods views and holders are
            // cleared before new ones are inflated.
            goodsContainer.removeAllViews();
            goodsItemHolders.clear();
            if (goodsList != null && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    View goodsView = LayoutInflater.from(mContext).inflate(R.layout.item_pre_order_goods,
                            goodsContainer, false);
                    CommonGoodsInfo goodsInfo = goodsList.get(i);
                    GoodsItemHolder holder = new GoodsItemHolder(goodsView, goodsInfo);
                    goodsItemHolders.add(holder);

                    // The tag keeps the goods index, so the shared goodsClickListener knows which
                    // goods was tapped.
                    goodsView.setTag(i);
                    goodsView.setOnClickListener(goodsClickListener);

                    goodsContainer.addView(goodsView);
                }
            }
        }

        private View.OnClickListener goodsClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Takes the goods index from the tag and the package from the stored row
                    // position. Any failed lookup is caught and only printed.
                    int index = (int) v.getTag();
                    String goodsId = ((PkgGoodsInfo) mDataList.get(position)).goodsList.get(index).goodsId;
                    AppLog.info(TAG, "----->onClick goods: " + goodsId);
                    PageNavigator.getInstance().openGoodsDetail(mContext, goodsId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        private View.OnClickListener actionClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Looks up the package at the stored position when the click happens, not when
                    // the row is bound.
                    PkgGoodsInfo info = (PkgGoodsInfo) mDataList.get(position);
                    switch (v.getId()) {
                        case R.id.customer_service_online:
                            PageNavigator.getInstance().startPrivateChat2(mContext, info.userId);
                            break;

                        case R.id.customer_service_tel:
                            PageNavigator.getInstance().dial(mContext, info.phone);
                            break;

                        case R.id.check_express:
                            PageNavigator.getInstance().openExpressTrace(mContext, info.expressName, info.expressSn);
                            break;

                        case R.id.confirm_receipt:
                            // Receipt is only reported to the listener with the position; this
                            // adapter does not change any data itself.
                            if (itemListener != null) {
                                itemListener.onReceipt(position);
                            }
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
