/*
 * Request for "Auction/info" that looks up one auction item by pmzp_id; user_id is set by the
 * caller and session_id comes from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AuctionDetailParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("pmzp_id")
    public String auctionId;

    public AuctionDetailParams(String openId) {
        super(openId, "Auction/info");
    }
}
