package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 订单中的一个包裹。status：0 待付款，1 待发货，2 已发货，3 已完成，4 已取消。
 */
public class OrderGoodsInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("goods_num")
    public int goodsNum;
    @SerializedName("status")
    public int status;
    @SerializedName("express_name")
    public String expressName;
    @SerializedName("express_sn")
    public String expressSn;
}
