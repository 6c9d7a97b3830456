/*
 * Paged order-list request for "Order/orderList", sending the current user and session ids
 * together with limit, offset and status.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AllOrderListParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    /**
     * All three ints default to 0 and, being primitives, are always written by Gson, so unset
     * paging goes out as limit 0 and offset 0.
     */
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("status")
    public int status;

    public AllOrderListParams(String openId) {
        super(openId, "Order/orderList");
    }
}
