/*
 * Builds the body for "Goods/preCreateOrder". The constructor copies the current user and session
 * ids, and the caller supplies the goods id, the chosen format and the quantity.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 商品预下单
 */
public class PreOrderParams extends PostRequest {
    // 用户id
    @Expose
    @SerializedName("user_id")
    public String userId;
    // 会话id
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("goods_id")
    public String goodsId;
    /**
     * Java names differ from wire keys here: specification goes out as "format" and count as
     * "number".
     */
    @Expose
    @SerializedName("format")
    public String specification;
    @Expose
    @SerializedName("number")
    public int count;

    public PreOrderParams(String url) {
        super(url, "Goods/preCreateOrder");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
