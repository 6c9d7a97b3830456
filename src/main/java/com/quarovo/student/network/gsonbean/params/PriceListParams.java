/*
 * Holds the body for the "Public/vip" route, which carries only a user id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 * 获取VIP价格
 *
 */

public class PriceListParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    

    /**
     * Sets no fields, so userId stays null until the caller assigns it.
     */
    public PriceListParams(String url) {
        super(url, "Public/vip");
    }
}
