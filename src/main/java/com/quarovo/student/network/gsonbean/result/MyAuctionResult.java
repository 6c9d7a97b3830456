/*
 * Maps auction_list without an initializer, so the list is null when the response omits the key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.MyAuction;

import java.util.ArrayList;

/**
 * 我的竞拍
 *
 */
public class MyAuctionResult extends CommonResult {
    @SerializedName("auction_list")
    public ArrayList<MyAuction> auctionList;
}
