/*
 * Lets the user pay an existing order, reading the order id, remaining seconds and order type from
 * the launching intent. It shows a per-second countdown and offers two payment channels, with
 * channel 0 (the weixin row) selected first. Confirming sends the order id and channel through a
 * params class chosen by order type, then hands the returned payment info to PayHelper. When the
 * countdown ends, the confirm button is disabled. Leaving by back or by the toolbar arrow always
 * goes through a give-up dialog.
 */
package com.quarovo.student.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.BasePayOrderParams;
import com.quarovo.student.network.gsonbean.params.PayGoodsOrderParams;
import com.quarovo.student.network.gsonbean.params.PayWorksOrderParams;
import com.quarovo.student.network.gsonbean.result.CommonPayOrderResult;
import com.quarovo.student.ui.payment.PayHelper;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.ToastUtils;

public class PayActivity extends BaseActivity {

    /**
     * Seconds left to pay: taken from the count_down extra and lowered by one on each timer tick.
     */
    private long remainingSeconds;
    private PayCountDownTimer countDownTimer;
    private String orderId;
    /**
     * 2 selects the goods-order request and 4 the works-order request; 4 is the default when the
     * extra is absent.
     */
    private int orderType;
    // 默认微信支付
    private int payChannel;

    private PayHelper paymentHandler;

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;
    @BindView(R.id.count_down)
    TextView mCountDownView;
    @BindView(R.id.pay_alipay_icon)
    ImageView mPayAlipayIcon;
    @BindView(R.id.pay_weixin_icon)
    ImageView mPayWeixinIcon;
    @BindView(R.id.confirm_pay)
    Button mConfirmPayBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_channel);
        ButterKnife.bind(this);
        initPage();
    }

    private void initPage() {
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        // A missing count_down gives 0, so the timer below finishes at once and the page opens
        // already timed out.
        remainingSeconds = intent.getLongExtra("count_down", 0);
        orderType = intent.getIntExtra("order_type", 4);
        // finish() does not return from this method, so setup continues and countDownTimer is
        // still created, which onDestroy relies on.
        if (TextUtils.isEmpty(orderId)) {
            AppLog.error(TAG, "----->mOrderId null");
            finish();
        }

        paymentHandler = new PayHelper(this);

        mToolbarTitle.setText(getString(R.string.pay_channel_title));

        selectChannel(true);

        countDownTimer = new PayCountDownTimer(remainingSeconds);
        countDownTimer.start();
    }

    class PayCountDownTimer extends CountDownTimer {

        PayCountDownTimer(long remainingSeconds) {
            // Total span in milliseconds with one tick per second; for example, 300 seconds gives
            // a 300 000 ms timer.
            super(remainingSeconds * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Decrements before displaying, so with 300 seconds the first text reads 299; the
            // check keeps an extra tick from showing a negative time.
            remainingSeconds--;
            if (remainingSeconds >= 0) {
                String payTime = mContext.getString(R.string.remain_time_to_pay, TimeUtils.formatRemainTime(remainingSeconds));
                mCountDownView.setText(payTime);
            }
        }

        @Override
        public void onFinish() {
            AppLog.info(TAG, "----->CountDown onFinish");
            mCountDownView.setText(R.string.pay_time_out);
            mConfirmPayBtn.setText(R.string.pay_time_out);
            // Once time is up the confirm button is disabled, so requestPayment can no longer be
            // started from it.
            mConfirmPayBtn.setEnabled(false);
        }
    }

    // 发起支付请求
    private void requestPayment(final int channel) {
        showProgressDialog();
        BasePayOrderParams params = null;
        // Both accepted types send the same order id and channel; any other type shows a notice
        // and closes the page without making a request.
        if(orderType == 2){
            PayGoodsOrderParams requestParams = new PayGoodsOrderParams(getRequestTag());
            requestParams.orderId = orderId;
            requestParams.setChannel(channel);
            params = requestParams;
        } else if(orderType == 4){
            PayWorksOrderParams requestParams = new PayWorksOrderParams(getRequestTag());
            requestParams.orderId = orderId;
            requestParams.setChannel(channel);
            params = requestParams;
        } else {
            ToastUtils.show(mContext, "不支持的支付类型");
            finish();
            return;
        }
        CommonRequest<CommonPayOrderResult> request = new CommonRequest<>(mContext);
        request.requestWithCache(params, CommonPayOrderResult.class, new ResponseListener<CommonPayOrderResult>() {
            @Override
            public void onSuccess(CommonPayOrderResult result) {
                AppLog.info(TAG, "----->payAuctionOrder success");
                hideProgressDialog();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                    return;
                }

                if (result.status == 1) {
                    if (result.payOrderInfo != null) {
                        App.getInstance().getSessionHolder().setPayOrderType(orderType);
                        // Channel 1 passes only the encoded order string to payByAlipay, while
                        // channel 0 passes the whole payOrderInfo to payByWeixin. A success whose
                        // payOrderInfo is null does nothing further.
                        if (1 == channel) {
                            paymentHandler.payByAlipay(result.payOrderInfo.orderInfoEncode);
                        } else {
                            paymentHandler.payByWeixin(result.payOrderInfo);
                        }
                    }
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }

            }

            @Override
            public void onError(int errorCode) {
                AppLog.info(TAG, "----->makeOrder onError: " + errorCode);
                hideProgressDialog();
                ErrorMessages.showError(mContext, errorCode);
            }
        });
    }

    /**
     * true maps to channel 0 and false to channel 1; the icons are refreshed on each call so
     * exactly one of them shows as selected.
     */
    private void selectChannel(boolean isWeixin) {
        if(isWeixin){
            payChannel = 0;
        } else {
            payChannel = 1;
        }
        updateChannelIcons();
    }

    private void updateChannelIcons() {
        if (payChannel == 0) {
            mPayAlipayIcon.setSelected(false);
            mPayWeixinIcon.setSelected(true);
        } else {
            mPayWeixinIcon.setSelected(false);
            mPayAlipayIcon.setSelected(true);
        }
    }

    @OnClick({R.id.pay_weixin, R.id.pay_alipay, R.id.confirm_pay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_weixin:
                selectChannel(true);
                break;
            case R.id.pay_alipay:
                selectChannel(false);
                break;
            case R.id.confirm_pay:
                // Sends whichever channel is selected at the moment of the tap.
                requestPayment(payChannel);
                break;
        }
    }

    private void showGiveUpDialog() {
        DialogParams dialog = new DialogParams.Builder(getString(R.string.give_up_pay_order_confirm_content))
                .setTitle(getString(R.string.give_up_pay_order_confirm_title))
                .setNegativeText(getString(R.string.give_up_pay_order_confirm_negative))
                .setPositiveText(getString(R.string.give_up_pay_order_confirm_positive))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new DialogButtonListener() {
                    @Override
                    public boolean onPositiveClick() {
                        // 跳转到对应订单列表
                        if (orderType == 2) {
                            // Both known order types open the same order list; for other types,
                            // the positive button just closes the page.
                            PageNavigator.getInstance().openBuyOrderList(mContext);
                        } else if (orderType == 4) {
                            PageNavigator.getInstance().openBuyOrderList(mContext);
                        }
                        finish();
                        return true;
                    }

                    @Override
                    public boolean onNegativeClick() {
                        // The negative button keeps the user on the payment page.
                        return true;
                    }
                })
                .build();
        showInfoDialog(dialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showGiveUpDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        showGiveUpDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they do not update views after the page is destroyed.
        countDownTimer.cancel();
    }
}
