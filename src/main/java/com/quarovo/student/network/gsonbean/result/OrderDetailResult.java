/*
 * Order detail response that pairs the order with server_time and timeout_express, both read as
 * long as in GoodsOrderResult.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.OrderDetailInfo;

/**
 * 订单详情
 *
 */
public class OrderDetailResult extends CommonResult {
    @SerializedName("order")
    public OrderDetailInfo orderDetailInfo;

    @SerializedName("server_time")
    public long serverTime;

    @SerializedName("timeout_express")
    public long timeoutPay;
}
