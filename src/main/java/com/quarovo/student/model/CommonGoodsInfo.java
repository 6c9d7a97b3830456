/*
 * Gson model of one goods item as listed or placed in a cart: ids, cover, status, initial and
 * current price, quantity, chosen spec text, cart selection and the spec stock list.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 普通商品的信息信息
 */

public class CommonGoodsInfo {
    @SerializedName("cart_id")
    public String cartId;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("status")
    public int status;
    @SerializedName("initial_price")
    public long initialPrice;
    @SerializedName("current_price")
    public long currentPrice;
    /**
     * Read from the number key; CartSellerGoodsInfo multiplies it by currentPrice for the seller
     * total.
     */
    @SerializedName("number")
    public int count;
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("format")
    public String specification;
    /**
     * The cart selection flag, kept as an int from goods_cart_status.
     */
    @SerializedName("goods_cart_status")
    public int isSelected;

    @SerializedName("format_stock")
    public ArrayList<SingleGoodsSpec> specList = new ArrayList<>();

}
