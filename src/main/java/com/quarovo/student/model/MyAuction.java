package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我提交的拍卖。
 */
public class MyAuction {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("price")
    public long price;//单位:分
    @SerializedName("status")
    public int orderStatus;
}
