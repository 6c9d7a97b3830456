/*
 * Package-private request for "Goods/cancelGoodsOrder" that cancels a goods order by order_id, so
 * only classes in this package can build it; user and session ids come from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

class CancelOrderParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("order_id")
    public String orderId;

    public CancelOrderParams(String openId) {
        super(openId, "Goods/cancelGoodsOrder");
    }
}
