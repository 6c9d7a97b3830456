/*
 * Reply for the buyer's orders, with the order list, a payment timeout value and the server's
 * clock.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AllBuyOrderInfo;

import java.util.ArrayList;

public class AllBuyOrderResult extends CommonResult {

    /**
     * Starts as an empty list, so when Gson finds no order_list key, callers get an empty list and
     * not null.
     */
    @SerializedName("order_list")
    public ArrayList<AllBuyOrderInfo> orderList = new ArrayList<AllBuyOrderInfo>();
    @SerializedName("timeout_express")
    public long timeoutPay;
    @SerializedName("server_time")
    public long serverTime;

}
