/*
 * Shows one works order fetched by id and adapts the page to the order's status and to whether the
 * viewer is the seller or the buyer. initView reads the order id and role from the intent,
 * requests the detail and registers a local receiver for payment success. A successful response,
 * the payment broadcast and a confirmed receipt all end in bindOrderInfo, which redraws from
 * orderInfo. bindOrderInfo fills the texts and reorders the three blocks by status. For an unpaid
 * buyer order it also starts a per-second countdown that shares countDownSecond with the pay
 * button. Clicks lead to payment, chat, the works page, express tracking, shipment or a receipt
 * confirmation.
 */
package com.quarovo.student.ui.works;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.model.WorksOrderInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.WorksOrderDetailParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.WorksOrderDetailResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.ToastUtils;

public class WorksOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;

    @BindView(R.id.works_order_detail_state_tv) TextView mStateTv;
    @BindView(R.id.works_order_detail_no_tv) TextView mNoTv;
    @BindView(R.id.works_order_detail_time_tv) TextView mTimeTv;

    @BindView(R.id.works_order_detail_info_container) View mInfoContainer;
    @BindView(R.id.works_order_detail_contact_tv) TextView mContactTv;
    @BindView(R.id.works_order_detail_cover_iv) ImageView mCoverIv;
    @BindView(R.id.works_order_detail_title_tv) TextView mTitleTv;
    @BindView(R.id.works_order_detail_author_tv) TextView mAuthorTv;
    @BindView(R.id.works_order_detail_price_tv) TextView mWorksPriceTv;
    @BindView(R.id.works_order_detail_info_bottom_container) View mInfoBottomContainer;
    @BindView(R.id.works_order_detail_info_query_delivery_btn) Button mQueryExpressBtn;
    @BindView(R.id.works_order_detail_info_sure_to_receive_btn) Button mReceiveBtn;

    @BindView(R.id.works_order_detail_address_container) View mAddressContainer;
    @BindView(R.id.works_order_detail_consignee_tv) TextView mConsigneeTv;
    @BindView(R.id.works_order_detail_phone_tv) TextView mPhoneTv;
    @BindView(R.id.works_order_detail_address_detail_tv) TextView mDetailAddressTv;

    @BindView(R.id.works_order_detail_price_container) View mPayContainer;
    @BindView(R.id.price_tag_tv) TextView mPriceTagTv;
    @BindView(R.id.goods_price) TextView mPriceTv;
    @BindView(R.id.goods_freight) TextView mFreightTv;
    @BindView(R.id.total_price) TextView mTotalPriceTv;

    @BindView(R.id.pay_channel_container) View mPayChannelContainer;
    @BindView(R.id.pay_channel) TextView mPayChannelTv;

    @BindView(R.id.pay_btn) Button mPayBtn;

    /**
     * Read once from the "order_id" extra in initView and sent with each detail request.
     */
    private String orderId;
    /**
     * Taken from the "is_seller" extra, defaulting to false, which gives the buyer view. It swaps
     * the contact label and chat partner, hides the pay button and turns the receive button into a
     * shipment entry.
     */
    private boolean isSeller;

    /**
     * Latest order from the server. It stays null until a successful response carries one, which
     * is why the contact and works click paths check it first.
     */
    private WorksOrderInfo orderInfo;

    /**
     * Seconds left to pay. It is set from server time in requestOrderDetail, lowered by one on
     * each timer tick and handed to the pay page as the remaining time.
     */
    private long countDownSecond;
    /**
     * At most one timer is kept: bindOrderInfo cancels the previous one before creating another,
     * and onDestroy cancels it.
     */
    private OrderCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_works_order_detail);
        // Binding must come before initView, which writes to the bound views straight away.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();

        orderId = intent.getStringExtra("order_id");
        isSeller = intent.getBooleanExtra("is_seller", false);

        initToolbar(R.id.toolbar);

        mToolbarTitle.setText(getString(R.string.goods_order_detail_title));

        mPriceTagTv.setText(getString(R.string.works_order_detail_price_tag));

        // Only the label changes here; onClick uses the same flag to choose the chat partner.
        if (isSeller) {
            mContactTv.setText(getString(R.string.contact_buyer));
        } else {
            mContactTv.setText(getString(R.string.contact_seller));
        }

        // The request is asynchronous, so the views stay unfilled until onSuccess calls
        // bindOrderInfo.
        requestOrderDetail();

        // Registered here and unregistered in onDestroy, so the broadcast reaches the page only
        // while the activity lives.
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(payReceiver, "com.quarovo.student.WORKS_PAY_SUCCESS");
    }


    /**
     * On payment success it sets status 1 locally and redraws without a new server request. The
     * redraw also moves the blocks to the non-zero layout and hides the pay button.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.quarovo.student.WORKS_PAY_SUCCESS".equals(intent.getAction())) {
                orderInfo.status = 1;
                bindOrderInfo();
            }
        }
    };

    /**
     * Copies orderInfo into the views and does nothing while it is null. It is rerun after each
     * reload, broadcast and receipt confirmation. Each branch sets the visibilities it relies on
     * and adds the BELOW rule for all three blocks again.
     */
    private void bindOrderInfo() {
        if (orderInfo != null) {
            String state = OrderStatusFormatter.getStatusText(mContext, orderInfo.status);

            String stateStr = getString(R.string.order_state_format, state);

            SpannableString ss = new SpannableString(stateStr);
            int color;
            // Status 4 is drawn gray, 3 green, and every other value, 0, 1 and 2 included, red.
            if (4 == orderInfo.status) {
                color = mContext.getResources().getColor(R.color.state_gray);
            } else if (3 == orderInfo.status) {
                color = mContext.getResources().getColor(R.color.state_green);
            } else {
                color = mContext.getResources().getColor(R.color.text_color_red);
            }
            // Only the status word inside the formatted sentence is colored. indexOf finds its
            // first occurrence, and the span runs from there for state.length() characters.
            int index = stateStr.indexOf(state);
            ss.setSpan(new ForegroundColorSpan(color), index, index + state.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            mStateTv.setText(ss);

            mNoTv.setText(getString(R.string.order_sn_format, orderInfo.orderId));
            mTimeTv.setText(getString(R.string.order_time_format, TimeUtils.formatDateTime(orderInfo.createTime)));

            ImageLoader2.Companion.getInstance().loadImage(mContext, orderInfo.cover, mCoverIv);
            mTitleTv.setText(orderInfo.title);
            mAuthorTv.setText(orderInfo.authorName);
            // The works price excludes freight. For example, price 5000 with freightPrice 500
            // shows 4500 here and in mPriceTv, 500 as freight and 5000 as the total.
            mWorksPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(orderInfo.price - orderInfo.freightPrice)));

            ShippingAddress address = orderInfo.address;
            if (address != null) {
                mConsigneeTv.setText(getString(R.string.order_detail_consignee, address.name));
                mPhoneTv.setText(address.phone);

                // A non-empty address string from the server is shown as is; buildAddress is
                // called only when that string is empty.
                if (TextUtils.isEmpty(address.address)) {
                    address.buildAddress();
                }
                mDetailAddressTv.setText(address.address);
            }

            mPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(orderInfo.price - orderInfo.freightPrice)));
            mFreightTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(orderInfo.freightPrice)));
            mTotalPriceTv.setText(getString(R.string.price_format, PriceFormatter.formatPrice(orderInfo.price)));

            // Unpaid order: price block first, then address, then the works info
            if (orderInfo.status == 0) {
                ((RelativeLayout.LayoutParams) mPayContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.works_order_detail_state_container);
                ((RelativeLayout.LayoutParams) mAddressContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.works_order_detail_price_container);
                ((RelativeLayout.LayoutParams) mInfoContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.works_order_detail_address_container);

                // With status 0 the pay channel row and the bottom tracking/receive buttons stay
                // hidden.
                mPayChannelContainer.setVisibility(View.GONE);
                mInfoBottomContainer.setVisibility(View.GONE);

                if (isSeller) {
                    mPayBtn.setVisibility(View.GONE);
                } else {
                    mPayBtn.setVisibility(View.VISIBLE);

                    // Without this, a rebind while unpaid would leave the old timer running too.
                    // Both timers would then decrement countDownSecond, making it fall two per
                    // second.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // countDownSecond is in seconds, and the constructor multiplies it by 1000. If
                    // it is zero or negative, CountDownTimer.start calls onFinish at once, so the
                    // button shows the timeout text and is disabled.
                    countDownTimer = new OrderCountDownTimer(countDownSecond);
                    countDownTimer.start();
                }

            } else {
                ((RelativeLayout.LayoutParams) mInfoContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.works_order_detail_state_container);
                ((RelativeLayout.LayoutParams) mAddressContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.works_order_detail_info_container);
                ((RelativeLayout.LayoutParams) mPayContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.works_order_detail_address_container);

                // For every status other than 0, the works info comes first, then the address,
                // then the price block. The pay button is hidden and the pay channel row is shown.
                mPayBtn.setVisibility(View.GONE);
                mPayChannelContainer.setVisibility(View.VISIBLE);

                // Status 4 shows not_select as the pay channel and no bottom buttons.
                if (orderInfo.status == 4) {
                    mPayChannelTv.setText(R.string.not_select);
                    mInfoBottomContainer.setVisibility(View.GONE);
                } else {
                    mPayChannelTv.setText(OrderStatusFormatter.getPayChannelText(mContext, orderInfo.payChannel));

                    // Button matrix: with status 1 only the seller sees a button, the relabelled
                    // receive button. With status 2 both roles see tracking, and the buyer also
                    // sees receive. With status 3 both see tracking only. Other values leave the
                    // bottom container as it was.
                    if (orderInfo.status == 1) {
                        if (isSeller) {
                            mInfoBottomContainer.setVisibility(View.VISIBLE);
                            mQueryExpressBtn.setVisibility(View.GONE);
                            mReceiveBtn.setVisibility(View.VISIBLE);

                            // The same button opens shipment for the seller; onClick tells the two
                            // uses apart with isSeller.
                            mReceiveBtn.setText(getString(R.string.goto_shipment));
                        } else {
                            mInfoBottomContainer.setVisibility(View.GONE);
                        }
                    } else if (orderInfo.status == 2) {
                        mInfoBottomContainer.setVisibility(View.VISIBLE);
                        if (isSeller) {
                            mQueryExpressBtn.setVisibility(View.VISIBLE);
                            mReceiveBtn.setVisibility(View.GONE);
                        } else {
                            mQueryExpressBtn.setVisibility(View.VISIBLE);
                            mReceiveBtn.setVisibility(View.VISIBLE);
                        }
                    } else if (orderInfo.status == 3) {
                        mInfoBottomContainer.setVisibility(View.VISIBLE);
                        mQueryExpressBtn.setVisibility(View.VISIBLE);
                        mReceiveBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * A pull-to-refresh refetches the order. bindOrderInfo then replaces any running timer with
     * one started from the new countDownSecond.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            AppLog.info(TAG, "----->onRefresh");
            requestOrderDetail();
        }
    };

    /**
     * GETs the order by orderId with this activity's request tag. On success it stores orderInfo
     * and countDownSecond before calling bindOrderInfo, which depends on both.
     */
    private void requestOrderDetail() {
        WorksOrderDetailParams params = new WorksOrderDetailParams(getRequestTag());
        params.orderId = orderId;

        CommonRequest<WorksOrderDetailResult> request = new CommonRequest<>(mContext);
        request.requestGetWithCallback(params, WorksOrderDetailResult.class, new ResponseListener<WorksOrderDetailResult>() {
            @Override
            public void onSuccess(WorksOrderDetailResult result) {
                // The loading pager is hidden for every successful transport, whatever the result
                // status.
                hideLoadingPager();
                // A result.status of 1 marks success. Any other value shows the error view and the
                // message for the server's errorCode.
                if (result.status == 1) {
                    AppLog.info(TAG, "----->requestOrderDetail success");

                    if (result.orderInfo != null) {
                        // Example: createTime 1000 and serverTime 1600 give 1000 + 1800 - 1600 =
                        // 1200 seconds left. Using the server's time keeps the device clock out of
                        // the calculation.
                        orderInfo = result.orderInfo;
                        // Payment window is 1800 seconds after the order was created
                        countDownSecond = orderInfo.createTime + 1800L - result.serverTime;
                        AppLog.info(TAG, "----->init mCountDownSecond: " + countDownSecond);
                        bindOrderInfo();
                    } else {
                        // A successful status without order data is handled as an error, and the
                        // previous orderInfo is kept.
                        showErrorView();
                    }
                } else {
                    showErrorView();
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Transport failures take this path and show the same error view as a failed
                // result status.
                AppLog.error(TAG, "----->onError: " + errorCode);

                // errorCode carries the error code here and goes straight to ErrorMessages.
                showErrorView();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    /**
     * One handler serves all five bound views; ButterKnife forwards each click here.
     */
    @OnClick({R.id.pay_btn, R.id.works_order_detail_contact_container, R.id.works_order_detail_inner_info_container,
            R.id.works_order_detail_info_query_delivery_btn, R.id.works_order_detail_info_sure_to_receive_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                // The current countDownSecond is passed so the pay page starts from the seconds
                // still left.
                PageNavigator.getInstance().openPay(mContext, orderInfo.orderId, countDownSecond, 4);
                break;
            case R.id.works_order_detail_contact_container:
                if (orderInfo != null) {
                    // The seller chats with the buyer, and the buyer chats with the author.
                    if (isSeller) {
                        PageNavigator.getInstance().startPrivateChat2(mContext, orderInfo.buyerId);
                    } else {
                        PageNavigator.getInstance().startPrivateChat2(mContext, orderInfo.authorId);
                    }
                }
                break;
            case R.id.works_order_detail_inner_info_container:
                if (orderInfo != null) {
                    // Opens the works page for this order's worksId.
                    PageNavigator.getInstance().openWorksDetail(mContext, orderInfo.worksId);
                }
                break;
            case R.id.works_order_detail_info_query_delivery_btn: {
                // Uses the express company and number stored on the order.
                PageNavigator.getInstance().openExpressTrace(mContext, orderInfo.expressName, orderInfo.expressSn);
                break;
            }
            case R.id.works_order_detail_info_sure_to_receive_btn: {
                if (isSeller) {
                    // Seller path: the activity itself, not mContext, is passed to open the
                    // express submission page.
                    PageNavigator.getInstance().openSubmitExpress(this, orderInfo.orderId, 4);
                } else {
                    // Buyer path: a dialog asks first, and only its confirm button sends
                    // confirmReceipt.
                    DialogParams.Builder b = new DialogParams.Builder(getString(R.string.order_detail_confirm_receipt_hint));
                    b.setOnConfirmListener(new DialogButtonListener() {
                        @Override
                        public boolean onButtonClick() {
                            confirmReceipt(orderInfo.orderId);
                            return true;
                        }
                    });
                    showInfoDialog(b.build());
                }
                break;
            }
        }
    }

    /**
     * Sends the receipt confirmation. On success it shows a toast and the loading view, then
     * reloads the order so the status and buttons redraw from server data. Only onSuccess is
     * handled here.
     */
    private void confirmReceipt(String orderId) {
        CommonRequestUtils requestUtils = new CommonRequestUtils(mContext);
        requestUtils.confirmWorksReceipt(orderId, new CommonResultListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                AppLog.info(TAG, "----->confirmReceipt onSuccess");
                ToastUtils.show(mContext, R.string.order_detail_confirm_receipt_success);

                showLoadingView();
                requestOrderDetail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 10009 reloads the order; any other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10009) {
                requestOrderDetail();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before super.onDestroy, so a late payment broadcast cannot
        // redraw a destroyed page.
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(payReceiver);

        super.onDestroy();
        // Cancelling stops further ticks from writing to the pay button after destruction.
        if (null != countDownTimer){
            countDownTimer.cancel();
        }
    }

    /**
     * Counts down the payment window and drives the pay button text. It reads and writes the outer
     * countDownSecond rather than using millisUntilFinished.
     */
    class OrderCountDownTimer extends CountDownTimer {

        /**
         * The argument is given in seconds; the timer ticks once a second.
         */
        public OrderCountDownTimer(long millisInFuture) {
            super(millisInFuture * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The decrement comes first, so with 1200 seconds left the first tick shows 1199. The
            // >= 0 check keeps the label from showing a negative time.
            countDownSecond--;
            if (countDownSecond >= 0) {
                String payText = mContext.getString(R.string.pay_with_count_down_format, TimeUtils.formatCountDown(countDownSecond));
                mPayBtn.setText(payText);
            }
        }

        @Override
        public void onFinish() {
            AppLog.info(TAG, "----->CountDown onFinish");
            // When time runs out, the button shows pay_time_out and is disabled, so no more pay
            // clicks reach onClick.
            mPayBtn.setText(R.string.pay_time_out);
            mPayBtn.setEnabled(false);
        }
    }
}
