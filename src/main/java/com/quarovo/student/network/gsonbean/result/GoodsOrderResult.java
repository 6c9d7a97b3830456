/*
 * Goods order page: server time, a payment timeout and an order list that starts empty.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.GoodsOrderInfo;

import java.util.ArrayList;

/**
 * 商品订单列表
 *
 */
public class GoodsOrderResult extends CommonResult {
    @SerializedName("server_time")
    public long serverTime;

    /**
     * Reads timeout_express as a long here, while CreateOrderResult reads the same key as an int.
     */
    @SerializedName("timeout_express")
    public long timeoutPay;

    @SerializedName("order_list")
    public ArrayList<GoodsOrderInfo> orderList = new ArrayList<>();
}
