/*
 * Maps the order ID string and the integer timeout_express value that come back after an order is
 * created.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 创建订单
 *
 */
public class CreateOrderResult extends CommonResult {
    @SerializedName("order_id")
    public String orderId;

    @SerializedName("timeout_express")
    public int timeoutSecond;
}
