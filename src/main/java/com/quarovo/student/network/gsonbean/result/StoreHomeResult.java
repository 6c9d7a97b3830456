/*
 * Holds four lists, each initialized empty so that a missing key gives an empty list, plus one
 * separate auction count. There is no cursor, so a single response carries the whole home screen.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AuctionInfo;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.StoreBlockInfo;
import com.quarovo.student.model.WorksInfo;

import java.util.ArrayList;

public class StoreHomeResult extends CommonResult {

    @SerializedName("banner_list")
    public ArrayList<Banner> bannerList = new ArrayList<Banner>();

    @SerializedName("works_list")
    public ArrayList<WorksInfo> worksList = new ArrayList<WorksInfo>();

    @SerializedName("auction_list")
    public ArrayList<AuctionInfo> auctionList = new ArrayList<AuctionInfo>();

    @SerializedName("block_list")
    public ArrayList<StoreBlockInfo> blockList = new ArrayList<StoreBlockInfo>();

    /**
     * Read from auction_count on its own. Nothing ties it to auctionList.size(), so a response
     * with three entries in auction_list could still report a different number here.
     */
    @SerializedName("auction_count")
    public int auctionCount;
}
