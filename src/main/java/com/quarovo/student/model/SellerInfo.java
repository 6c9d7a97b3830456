package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商品的卖家。
 */
public class SellerInfo {

    @SerializedName("seller_id")
    public String sellerId;
    @SerializedName("seller_name")
    public String sellerName;
    @SerializedName("seller_portrait")
    public String sellerPortrait;
    @SerializedName("user_id")
    public String userId;//卖家的用户id，用于私信
    @SerializedName("express_free_price")
    public long expressFreePrice;//包邮金额，单位:分；不大于0时包邮
}
