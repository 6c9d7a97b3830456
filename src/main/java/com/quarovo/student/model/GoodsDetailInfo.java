/*
 * Gson model of a goods detail page: cover, titles, status, initial and current price, gallery and
 * detail pictures, key-value detail rows, and the spec stock list. All four lists start empty, so
 * a missing key leaves an empty list rather than null.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsDetailInfo {
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("status")
    public int status;
    @SerializedName("initial_price")
    public long initialPrice;
    @SerializedName("current_price")
    public long curPrice;
    @SerializedName("pics")
    public ArrayList<String> picList = new ArrayList<>();
    @SerializedName("details")
    public ArrayList<KeyValue> detailFieldsList = new ArrayList<>();
    @SerializedName("details_pic")
    public ArrayList<String> detailPicList = new ArrayList<>();
    @SerializedName("format_stock")
    public ArrayList<SingleGoodsSpec> specList = new ArrayList<>();
}
