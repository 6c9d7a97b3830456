/*
 * Reply for the auction home: banners, auctions and special sessions, along with the server time.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.AuctionSessionInfo;
import com.quarovo.student.model.Banner;

import java.util.ArrayList;

public class AuctionListResult extends CommonResult {

    @SerializedName("server_time")
    public long serverTime;
    /**
     * All three lists start empty, so any key missing from the reply leaves an empty list instead
     * of null.
     */
    @SerializedName("banner_list")
    public ArrayList<Banner> bannerList = new ArrayList<Banner>();
    @SerializedName("auction_list")
    public ArrayList<AuctionInfo> auctionList = new ArrayList<AuctionInfo>();
    @SerializedName("special_list")
    public ArrayList<AuctionSessionInfo> auctionSessionList = new ArrayList<AuctionSessionInfo>();

}
