package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 已购买视频的订单。
 */
public class VideoOrderInfo {

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("video_series_id")
    public String videoId;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("price")
    public long price;//单位:分
    @SerializedName("pay_method")
    public int payMethod;//0：微信，1：支付宝
    @SerializedName("create_at")
    public long createTime;
}
