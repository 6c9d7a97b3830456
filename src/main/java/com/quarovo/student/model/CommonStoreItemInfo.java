/*
 * Gson model of an entry in the store recommendation list, which is either a subject or a single
 * goods item according to type. It also carries prices, seller name, block id and detail type.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商城推荐列表包含的商品信息,包含两种类型:商城主题和商城商品
 */
public class CommonStoreItemInfo {
    public static final int TYPE_SUBJECT = 0;
    public static final int TYPE_GOODS = 1;

    @SerializedName("leaguer_id")
    public String id;
    @SerializedName("seller_name")
    public String sellerName;
    /**
     * If leaguer_type is missing, the initializer leaves TYPE_GOODS (1); an explicit 0 in the
     * payload makes the entry TYPE_SUBJECT.
     */
    @SerializedName("leaguer_type")
    public int type = TYPE_GOODS;
    @SerializedName("cover")
    public String cover;
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("desc")
    public String desc;
    @SerializedName("minimum_price")
    public long minPrice;
    @SerializedName("initial_price")
    public long initialPrice;
    @SerializedName("current_price")
    public long curPrice;
    @SerializedName("block_id")
    public String blockId;
    @SerializedName("detail_type")
    public int detailType;
}
