package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 商品订单详情。status：0 待付款，4 已取消，其余已付款。
 */
public class OrderDetailInfo {

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("create_at")
    public long createTime;//下单时间，单位:秒
    @SerializedName("status")
    public int status;
    @SerializedName("pay_channel")
    public int payChannel;//0：微信，1：支付宝
    @SerializedName("goods_price")
    public long goodsPrice;//单位:分
    @SerializedName("freight_price")
    public long freightPrice;//单位:分
    @SerializedName("total_price")
    public long totalPrice;//单位:分
    @SerializedName("address")
    public ShippingAddress address;
    @SerializedName("seller_list")
    public ArrayList<PkgGoodsInfo> orderGoodsList;
}
