package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 订单详情中一个卖家的包裹及其商品。
 */
public class PkgGoodsInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("seller_name")
    public String sellerName;
    @SerializedName("user_id")
    public String userId;//卖家的用户id
    @SerializedName("phone")
    public String phone;
    @SerializedName("status")
    public int status;
    @SerializedName("express_name")
    public String expressName;
    @SerializedName("express_sn")
    public String expressSn;
    @SerializedName("goods_list")
    public ArrayList<CommonGoodsInfo> goodsList;
}
