/*
 * Pre-order summary with goods, freight and total prices as long values, a shipping address and
 * goods grouped by seller.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.CartSellerGoodsInfo;
import com.quarovo.student.model.ShippingAddress;

import java.util.ArrayList;

/**
 * 预订单
 *
 */
public class PreOrderResult extends CommonResult {
    @SerializedName("price")
    public long goodsPrice;

    @SerializedName("freight_price")
    public long freightPrice;

    /**
     * Taken as the server sends it; nothing here checks that it equals goodsPrice plus
     * freightPrice.
     */
    @SerializedName("sum_price")
    public long sumPrice;

    @SerializedName("address")
    public ShippingAddress address;

    @SerializedName("seller_list")
    public ArrayList<CartSellerGoodsInfo> sellerGoodsList = new ArrayList<>();
}
