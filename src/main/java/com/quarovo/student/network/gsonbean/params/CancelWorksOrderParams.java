/*
 * Request for "Zuopin/cancelOrder" cancelling a works order by order_id; unlike the goods variant
 * it is public, and it reads user and session ids from App when constructed.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CancelWorksOrderParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("order_id")
    public String orderId;

    public CancelWorksOrderParams(String openId) {
        super(openId, "Zuopin/cancelOrder");
    }
}
