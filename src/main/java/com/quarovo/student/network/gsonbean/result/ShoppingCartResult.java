/*
 * Entries under cart_list fill sellerGoodsList. There is no paging field, and the initializer
 * gives an empty list when the key is absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.CartSellerGoodsInfo;

import java.util.ArrayList;

public class ShoppingCartResult extends CommonResult {

    @SerializedName("cart_list")
    public ArrayList<CartSellerGoodsInfo> sellerGoodsList = new ArrayList<CartSellerGoodsInfo>();

}
