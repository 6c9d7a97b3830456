/*
 * Request for "Auction/special" that sends a special_id and a caller-set user_id, with no session
 * id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class AuctionSessionParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("special_id")
    public String specialId;


    public AuctionSessionParams(String openId) {
        super(openId, "Auction/special");
    }
}
