/*
 * Wraps the WeChat SDK to start an in-app payment. The constructor picks a request tag and creates
 * the IWXAPI instance. startWeChatPay then copies the PayOrderInfo fields into a PayReq and sends
 * it to the WeChat app. If the installed WeChat reports an API level below the required minimum, a
 * toast asks the user to install the latest version instead.
 */
package com.quarovo.student.ui.mine.payment;

import android.content.Context;

import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.PayOrderInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay Utils
 */

public class PayUtils {

    private static final String TAG = PayUtils.class.getSimpleName();

    private Context context;

    private String requestTag;

    private IWXAPI api;

    public PayUtils(Context context) {
        this.context = context;
        // Uses the activity's own request tag when the context is a BaseActivity, otherwise the
        // class name.
        if (context instanceof BaseActivity) {
            requestTag = ((BaseActivity) context).getRequestTag();
        } else {
            requestTag = TAG;
        }
        registerWeChat();
    }

    private void registerWeChat() {
        // 通过WXAPIFactory工厂获取IWXApI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /** 判断手机端微信是否支持支付 */
    private boolean isPaySupported() {
        return api.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 微信支付-开始支付
     */
    public void startWeChatPay(PayOrderInfo info) {
        // Any exception, such as one from a null info, is printed and dropped, so callers get no
        // failure signal.
        try {
            if (isPaySupported()) {
                LogUtils.debug(TAG, "----->startWXPay");
                PayReq request = new PayReq();
                // Each PayReq field is copied unchanged from the order, so the order must already
                // carry the signed values WeChat expects.
                request.appId = info.appId;
                request.partnerId = info.partnerId;
                request.prepayId = info.prepayId;
                request.nonceStr = info.nonceStr;
                request.timeStamp = info.timestamp;
                request.packageValue = info.packageValue;
                request.sign = info.sign;
                // The boolean from sendReq is ignored, and the payment outcome is not reported
                // back to this method.
                api.sendReq(request);
            } else {
                LogUtils.warn(TAG, "----->Please install latest WeChat App");
                ToastUtils.show(context, R.string.please_install_latest_wx_app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
