/*
 * Request for "Apply/sendAgain" that resubmits an existing auction item, named by its pmzp_id,
 * with a new start price.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ApplyAuctionAgainParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("pmzp_id")
    public String auctionId;
    /**
     * Sent as a plain JSON integer with no scaling here; left unset it goes out as 0.
     */
    @Expose
    @SerializedName("start_price")
    public long startPrice;

    public ApplyAuctionAgainParams(String openId) {
        super(openId, "Apply/sendAgain");
    }
}
