/*
 * Reply for one auction session: its info, its auction list, which defaults to empty, and the
 * server time.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.AuctionSessionInfo;

import java.util.ArrayList;

public class AuctionSessionResult extends CommonResult {

    @SerializedName("auction_list")
    public ArrayList<AuctionInfo> auctionList = new ArrayList<AuctionInfo>();
    @SerializedName("server_time")
    public long serverTime;
    @SerializedName("special_info")
    public AuctionSessionInfo auctionSessionInfo;

}
