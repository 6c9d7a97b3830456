/*
 * Builds the detail request for one order. The constructor sets the route and the user and session
 * ids.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class WorksOrderDetailParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    /**
     * The constructor receives an orderId but only forwards it to PostRequest; this field stays
     * null unless the caller sets it.
     */
    @Expose
    @SerializedName("order_id")
    public String orderId;

    public WorksOrderDetailParams(String orderId) {
        super(orderId, "Zuopin/orderInfo");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
