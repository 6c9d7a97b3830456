/*
 * Gson model of one seller's group in a shopping cart: seller identity, the free-freight
 * threshold, the freight charge, and the goods from that seller.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartSellerGoodsInfo {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("seller_id")
    public String sellerId;
    @SerializedName("seller_name")
    public String sellerName;
    @SerializedName("freight")
    public long freightThreshold;//有赠送运费的最低价格
    @SerializedName("freight_price")
    public long freightPrice;//要付的运费
    @SerializedName("goods_list")
    public ArrayList<CommonGoodsInfo> goodsList = new ArrayList<>();

    /**
     * Sums currentPrice × count over goodsList and leaves freight out. For example, 1500 × 2 plus
     * 300 × 1 gives 3300, and an empty list gives 0.
     */
    public long getGoodsTotalPrice(){
        long total = 0;
        for(CommonGoodsInfo goodsInfo: goodsList){
            total += goodsInfo.currentPrice * goodsInfo.count;
        }
        return total;
    }

}
