/*
 * Reply for one page of a teacher's auctions with its cursor; the list defaults to empty.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AuctionInfo;

import java.util.ArrayList;

public class AuctionListTeacherResult extends CommonResult {

    @SerializedName("cursor")
    public int cursor;
    @SerializedName("auction_list")
    public ArrayList<AuctionInfo> auctionList = new ArrayList<AuctionInfo>();

}
