/*
 * Builds the body for "Pay/query", carrying the session id, a user id and the order whose payment
 * result is queried.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 查询支付结果
 */
public class QueryPayResultParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("order_id")
    public String orderId;

    /**
     * Fills only sessionId; userId and orderId stay null until the caller assigns them.
     */
    public QueryPayResultParams(String url) {
        super(url, "Pay/query");
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
