package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商品的一种规格及其库存。
 */
public class SingleGoodsSpec {

    @SerializedName("name")
    public String name;
    @SerializedName("cover")
    public String cover;
    @SerializedName("stock")
    public int stock;
}
