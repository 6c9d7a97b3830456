package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 支付订单：微信支付参数，或支付宝的订单串 orderInfoEncode。
 */
public class PayOrderInfo {

    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    @SerializedName("sign")
    public String sign;
    @SerializedName("order_info_encode")
    public String orderInfoEncode;//支付宝订单串
}
