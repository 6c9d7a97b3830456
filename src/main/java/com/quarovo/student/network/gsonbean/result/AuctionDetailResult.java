/*
 * Reply for one auction's detail, sent together with the server time of the response.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AuctionDetailInfo;

public class AuctionDetailResult extends CommonResult {

    @SerializedName("server_time")
    public long serverTime;
    @SerializedName("auction_info")
    public AuctionDetailInfo auctionDetail;

}
