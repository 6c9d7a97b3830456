/*
 * Paged list of one seller's goods via "Goods/sellerGoodsList". The caller sets sellerId, offset
 * and limit, while user_id is the current user read from App, so the seller id and the viewer id
 * are separate fields.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 卖家商品列表参数
 */
public class SellerGoodsParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "seller_id")
    public String sellerId;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public SellerGoodsParams(String tag) {
        super(tag, "Goods/sellerGoodsList");
    }
}
