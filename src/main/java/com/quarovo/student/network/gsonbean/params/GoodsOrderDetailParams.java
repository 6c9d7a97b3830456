/*
 * Request parameters for Goods/goodsOrderInfo, fetching one goods order by order_id for the
 * current user and session.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class GoodsOrderDetailParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    /**
     * The field the caller must set; user and session ids are captured from app-wide state when
     * the object is built.
     */
    @SerializedName(value = "order_id")
    @Expose
    public String orderId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public GoodsOrderDetailParams(String baseUrl) {
        super(baseUrl, "Goods/goodsOrderInfo");
    }
}
