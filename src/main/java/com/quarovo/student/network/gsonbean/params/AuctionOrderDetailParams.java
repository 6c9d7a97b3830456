/*
 * Request for "User/MyAuctionInfo" fetching one auction order by order_id, with a caller-set
 * user_id and the session id captured from App when constructed.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AuctionOrderDetailParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("order_id")
    public String orderId;

    public AuctionOrderDetailParams(String openId) {
        super(openId, "User/MyAuctionInfo");
    }
}
