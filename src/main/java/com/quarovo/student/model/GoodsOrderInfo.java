/*
 * Gson model of one goods order: id, total price, creation time, status code, and per-seller goods
 * in orderGoodsList. That list stays empty when seller_list is absent, and as a GoodsOrderItem the
 * order can share lists with other rows.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

public class GoodsOrderInfo implements GoodsOrderItem {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("price")
    public long price;
    @SerializedName("create_at")
    public long createTime;
    @SerializedName("status")
    public int status;
    @SerializedName("seller_list")
    public ArrayList<OrderGoodsInfo> orderGoodsList = new ArrayList<>();
}
