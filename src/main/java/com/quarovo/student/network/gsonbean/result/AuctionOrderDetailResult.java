/*
 * Reply wrapping one auction order read from auction_info.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AuctionOrderInfo;

public class AuctionOrderDetailResult extends CommonResult {

    @SerializedName("auction_info")
    public AuctionOrderInfo auctionOrderDetail;

}
