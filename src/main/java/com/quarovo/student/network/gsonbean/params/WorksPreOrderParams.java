/*
 * Builds the request made before an order for a work is created. The constructor sets the route
 * and the ids, and the caller sets zp_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class WorksPreOrderParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    /**
     * The constructor argument, named orderId, goes only to the superclass; this work id must be
     * assigned separately.
     */
    @Expose
    @SerializedName("zp_id")
    public String worksId;

    public WorksPreOrderParams(String orderId) {
        super(orderId, "Zuopin/preCreateOrder");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
