package com.quarovo.student.ui.payment;

import android.app.Activity;

import com.quarovo.student.model.PayOrderInfo;
import com.quarovo.student.ui.mine.payment.PayUtils;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

/**
 * 调起第三方支付: 微信支付交给PayUtils, 结果由WXPayEntryActivity显示;
 * 支付宝的结果由PayResultActivity显示
 */
public class PayHelper {

    private static final String TAG = PayHelper.class.getSimpleName();

    private Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 支付宝支付
     *
     * @param orderInfoEncode 后台签好的订单串
     */
    public void payByAlipay(String orderInfoEncode) {
        AppLog.info(TAG, "----->payByAlipay");
        // 应用中没有支付宝SDK, 无法调起支付宝, 订单未支付
        PageNavigator.getInstance().openPayResult(activity, 0);
    }

    /**
     * 微信支付
     */
    public void payByWeixin(PayOrderInfo payOrderInfo) {
        AppLog.info(TAG, "----->payByWeixin");
        new PayUtils(activity).startWeChatPay(payOrderInfo);
    }

    public void pay(String orderInfoEncode) { payByAlipay(orderInfoEncode); }

    public void pay(PayOrderInfo payOrderInfo) { payByWeixin(payOrderInfo); }
}
