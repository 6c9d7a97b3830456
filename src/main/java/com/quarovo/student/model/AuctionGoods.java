/*
 * Holds one auction lot as Gson reads it from a JSON list entry, each @SerializedName naming the
 * JSON key for the field it annotates.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class AuctionGoods
{
    @SerializedName("pmzp_id")
    public String id;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("order_status")
    public int orderStatus;

    @SerializedName("cover")
    public String cover;

    @SerializedName("title")
    public String title;

    /**
     * The JSON key "result" fills verifyStatus, so the key and the Java name differ here.
     */
    @SerializedName("result")
    public int verifyStatus;

    @SerializedName("max_price")
    public long currentPrice;

    @SerializedName("offer_count")
    public int offerCount;

    @SerializedName("watched_count")
    public int watchCount;

    @SerializedName("introduction")
    public String introduce;

    @SerializedName("lot_state")
    public int auctionStatus;

    @SerializedName("start_price")
    public long startPrice;

    @SerializedName("start_auction_time")
    public long startTime;

    @SerializedName("end_auction_time")
    public long endTime;

    public long leftTime;
}
