/*
 * Shows one goods order by id: a header with number, time, address, prices and payment state,
 * followed by its packages as list rows. The detail is requested after the list's first layout, on
 * pull-to-refresh and after a confirmed receipt. Each reply refills the shared package list and
 * then binds the header. For status 0 a countdown derived from the server's timing drives the pay
 * button text and the seconds handed to the pay page. A local pay-success broadcast marks the
 * order paid and rebinds; the broadcast receiver and the timer are released in onDestroy.
 */
package com.quarovo.student.ui.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.model.OrderDetailInfo;
import com.quarovo.student.model.PkgGoodsInfo;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GoodsOrderDetailParams;
import com.quarovo.student.network.gsonbean.params.OrderConfirmReceiptParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.OrderDetailResult;
import com.quarovo.student.ui.store.adapter.OrderDetailAdapter;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.DividerFactory;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;

import java.util.ArrayList;

public class GoodsOrderDetailActivity extends BaseActivity  {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;

    /** 头部视图控件 */
    private TextView orderSnView;
    private TextView orderTimeView;
    private TextView consigneeView;
    private TextView phoneView;
    private TextView addressView;
    private View goToPayContainer;

    private Button payButton;
    private TextView goodsPriceView;
    private TextView freightView;
    private TextView totalPriceView;

    private TextView payChannelView;
    private View payChannelContainer;

    private String orderId;

    private OrderDetailAdapter adapter;
    /**
     * Shared with the adapter: requestOrderDetail refills this list and notifies the adapter, and
     * receipt positions index into it.
     */
    private ArrayList<PkgGoodsInfo> goodsList = new ArrayList<>();
    /**
     * Stays null until the first successful reply that carries a detail; the pay button and the
     * pay broadcast both read it.
     */
    private OrderDetailInfo orderDetail;

    private OrderCountDownTimer countDownTimer;
    /**
     * Seconds left to pay, recomputed from each reply and then lowered by one on each timer tick;
     * the pay button passes its current value on.
     */
    private long countDownSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_common_refresh_list);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        orderId = getIntent().getStringExtra("order_id");
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.goods_order_detail_title));

        // Clears any padding the shared list layout gives the list.
        mRecyclerView.setPadding(0,0,0,0);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DividerFactory.createDefaultDivider(mContext));
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The header is built before the adapter, so its child views are looked up once and kept
        // in fields for bindOrderDetail.
        adapter = new OrderDetailAdapter(mContext, goodsList, createHeaderView());
        adapter.setOnReceiptListener(confirmReceiptListener);
        mRecyclerView.setAdapter(adapter);
        // The first detail request waits for the list's first layout pass; the listener removes
        // itself so later layouts send no more requests.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                requestOrderDetail();
            }
        });
        // Registered here and unregistered in onDestroy, so pay-success broadcasts reach this
        // screen for its whole lifetime.
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(payReceiver,
                "com.quarovo.student.GOODS_PAY_SUCCESS");
    }

    private View createHeaderView() {
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params while attaching is left to the adapter.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_goods_order_detail,
                mRecyclerView, false);
        orderSnView = (TextView) headerView.findViewById(R.id.order_sn);
        orderTimeView = (TextView) headerView.findViewById(R.id.order_time);

        consigneeView = (TextView) headerView.findViewById(R.id.consignee);
        phoneView = (TextView) headerView.findViewById(R.id.phone);
        addressView = (TextView) headerView.findViewById(R.id.address_detail);
        goToPayContainer = headerView.findViewById(R.id.go_to_pay_container);

        goodsPriceView = (TextView) headerView.findViewById(R.id.goods_price);
        freightView = (TextView) headerView.findViewById(R.id.goods_freight);
        totalPriceView = (TextView) headerView.findViewById(R.id.total_price);

        payChannelContainer = headerView.findViewById(R.id.pay_channel_container);
        payChannelView = (TextView) headerView.findViewById(R.id.pay_channel);

        payButton = (Button) headerView.findViewById(R.id.pay_btn);
        // The pay page receives the order id, the seconds left at the moment of the click and the
        // constant 2.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去付款
                PageNavigator.getInstance().openPay(mContext, orderDetail.orderId ,
                        countDownSecond, 2);
            }
        });

        return headerView;
    }

    /**
     * Rebinds every header field from orderDetail. It does nothing before a detail has arrived,
     * and it runs again after each reply and after a pay broadcast.
     */
    private void bindOrderDetail() {
        if (orderDetail != null) {
            orderSnView.setText(getString(R.string.order_sn_format, orderDetail.orderId));
            orderTimeView.setText(getString(R.string.order_time_format, TimeUtils.formatTime(orderDetail.createTime)));
            ShippingAddress addressInfo = orderDetail.address;
            // Without an address, the name, phone and address views keep whatever text they had.
            if (addressInfo != null) {
                consigneeView.setText(getString(R.string.order_detail_consignee, addressInfo.name));
                phoneView.setText(addressInfo.phone);

                // 拼接地址
                if (TextUtils.isEmpty(addressInfo.address)) {
                    // When the reply carries no composed address text, the address object is asked
                    // to build it before display.
                    addressInfo.buildAddress();
                }
                addressView.setText(addressInfo.address);
            }

            goodsPriceView.setText(getString(R.string.price_format,
                    PriceFormatter.formatPrice(orderDetail.goodsPrice)));
            freightView.setText(getString(R.string.price_format,
                    PriceFormatter.formatPrice(orderDetail.freightPrice)));
            totalPriceView.setText(getString(R.string.price_format,
                    PriceFormatter.formatPrice(orderDetail.totalPrice)));

            // 判断支付状态
            if (orderDetail.status == 0) {
                // Status 0 is the unpaid case: the pay button shows and the channel row hides.
                payButton.setVisibility(View.VISIBLE);
                payChannelContainer.setVisibility(View.GONE);

                // 开始倒计时
                if (countDownTimer != null) {
                    // Each bind starts a new timer, so the previous one is cancelled first. Two
                    // live timers would both decrement countDownSecond, and it would run down
                    // twice as fast.
                    countDownTimer.cancel();
                }
                countDownTimer = new OrderCountDownTimer(countDownSecond);
                countDownTimer.start();
            } else if (orderDetail.status == 4) {
                // 隐藏付款按钮, 付款方式显示未选择
                payButton.setVisibility(View.GONE);
                payChannelContainer.setVisibility(View.VISIBLE);
                payChannelView.setText(R.string.not_select);
            } else {
                // 其他支付状态: 隐藏付款按钮, 显示付款方式
                payButton.setVisibility(View.GONE);
                payChannelContainer.setVisibility(View.VISIBLE);
                payChannelView.setText(OrderStatusFormatter.getPayChannelText(mContext, orderDetail.payChannel));
            }
        }
    }

    /**
     * Sends the order id and handles the reply in the listener; the same method serves the first
     * load, pull-to-refresh and the reload after a receipt.
     */
    private void requestOrderDetail() {
        GoodsOrderDetailParams params = new GoodsOrderDetailParams(getRequestTag());
        params.orderId = orderId;
        CommonRequest<OrderDetailResult> requestHelper = new CommonRequest<>(mContext);
        requestHelper.requestWithCache(params, OrderDetailResult.class,
                new ResponseListener<OrderDetailResult>() {
            @Override
            public void onSuccess(OrderDetailResult response) {
                hideLoadingPager();
                mSwipeRefreshLayout.setRefreshing(false);
                // A null reply shows a generic error code and leaves the current data and views
                // untouched.
                if (response == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (response.status == 1) {
                    AppLog.info(TAG, "----->requestOrderDetail success");
                    if (response.orderDetailInfo != null) {
                        orderDetail = response.orderDetailInfo;
                        // Seconds left = creation time + allowed payment window − server's current
                        // time, all taken from the reply. Example: created at 1000 with a window
                        // of 900 and a server time of 1300 gives 600 seconds.
                        countDownSecond = orderDetail.createTime + response.timeoutPay - response.serverTime;
                        AppLog.info(TAG, "----->init mCountDownSecond: " + countDownSecond);
                        // The list is cleared before the check below, so an order without packages
                        // ends with no rows and the error view shown, while the header is still
                        // bound.
                        goodsList.clear();
                        ArrayList<PkgGoodsInfo> pkgGoodsInfoList = orderDetail.orderGoodsList;
                        if (pkgGoodsInfoList != null && pkgGoodsInfoList.size() > 0) {
                            AppLog.info(TAG, "----->pkgGoodsInfoList size: " + pkgGoodsInfoList.size());
                            goodsList.addAll(pkgGoodsInfoList);
                        } else {
                            // 小包裹为空
                            AppLog.error(TAG, "----->order empty");
                            showErrorView();
                        }
                        // The adapter is notified before the header is bound, and both happen even
                        // for an empty package list.
                        adapter.notifyDataSetChanged();
                        bindOrderDetail();
                    } else {
                        // 数据为null
                        showErrorView();
                    }
                } else {
                    // Any non-success status shows the error view together with the reply's error
                    // message.
                    showErrorView();
                    ErrorMessages.showError(mContext, response.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                AppLog.error(TAG, "----->onError: " + errorCode);
                mSwipeRefreshLayout.setRefreshing(false);
                showErrorView();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    /**
     * On success the whole detail is reloaded so the header and package rows reflect the confirmed
     * receipt; only the success path is handled here.
     */
    private void confirmReceipt(String pkgId) {
        OrderConfirmReceiptParams params = new OrderConfirmReceiptParams(getRequestTag());
        params.pkgId = pkgId;
        CommonRequest<CommonResult> requestHelper = new CommonRequest<>(mContext);
        requestHelper.requestWithSuccessListener(params, new CommonResultListener() {
            @Override
            public void onSuccess(CommonResult response) {
                AppLog.info(TAG, "----->onSuccess requestOrderConfirm");
                requestOrderDetail();
            }
        });
    }

    private OrderDetailAdapter.OnReceiptListener confirmReceiptListener = new OrderDetailAdapter.OnReceiptListener() {
        @Override
        public void onReceipt(int position) {
            AppLog.info(TAG, "----->onConfirmReceipt: " + position);
            // The adapter reports a position, which is used directly as an index into goodsList.
            PkgGoodsInfo goodsInfo = goodsList.get(position);
            // The package id is read before the dialog opens, so the confirmation acts on the
            // tapped package even if a refresh refills the list in the meantime.
            final String pkgId = goodsInfo.id;
            DialogParams.Builder builder = new DialogParams.Builder(getString(R.string.confirm_receipt_goods_hint));
            builder.setPositiveListener(new DialogButtonListener() {

                @Override
                public boolean onPositiveClick() {
                    // Sends the receipt request from the positive button; its success triggers a
                    // detail reload.
                    confirmReceipt(pkgId);
                    return true;
                }
            });
            showInfoDialog(builder.build());
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            // Pull-to-refresh only sends the request again; the reply handlers stop the spinner.
            requestOrderDetail();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() == "com.quarovo.student.GOODS_PAY_SUCCESS") {
                // Marks the order as status 1 locally instead of fetching it again.
                // bindOrderDetail then takes its last branch: the pay button is hidden and the pay
                // channel is shown. The adapter is notified so the package rows redraw too.
                orderDetail.status = 1;
                bindOrderDetail();
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and cancels any running timer, so neither a broadcast nor a
        // tick touches this screen's views after it is destroyed.
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(payReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Counts down in whole seconds: the total is the given seconds times 1000 ms, with a tick
     * every 1000 ms. It lowers the activity's countDownSecond rather than using
     * millisUntilFinished, so the button text and the value passed to the pay page stay in step.
     */
    class OrderCountDownTimer extends CountDownTimer{
        // 总共的毫秒数.每过intercal间隔就会回调onTick
        public OrderCountDownTimer(long countDownTime) {
            super(countDownTime * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // CountDownTimer delivers its first tick right at start, so a start of 600 already
            // shows 599. Values below zero are not shown, and onFinish handles the end.
            countDownSecond--;
            if (countDownSecond >= 0) {
                String text = mContext.getString(R.string.pay_with_count_down_format,
                        TimeUtils.formatCountDown(countDownSecond));
                payButton.setText(text);
            }
        }

        @Override
        public void onFinish() {
            AppLog.info(TAG, "----->CountDown onFinish");
            payButton.setText(R.string.pay_time_out);
            // Disables the pay button once the payment window has run out.
            payButton.setEnabled(false);
        }
    }
}
