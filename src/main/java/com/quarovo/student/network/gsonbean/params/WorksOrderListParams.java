/*
 * Builds the paged order-list request. After construction the caller chooses the seller side, the
 * type, the offset and the limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class WorksOrderListParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    /**
     * isSeller and type are primitive ints, so both are sent as 0 when the caller does not assign
     * them.
     */
    @Expose
    @SerializedName("is_seller")
    public int isSeller;
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("type")
    public int type;

    public WorksOrderListParams(String orderId) {
        super(orderId, "Zuopin/orderList");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
