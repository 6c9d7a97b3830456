/*
 * Gson model of one auction lot as shown in a list: cover, prices, bid and watch counts, author,
 * state, times, review result and any settlement order.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class AuctionInfo {
    @SerializedName("pmzp_id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("start_price")
    public long startPrice;
    @SerializedName("max_price")
    public long currentPrice;
    @SerializedName("offer_count")
    public int offerCount;
    @SerializedName("watched_count")
    public int watchCount;
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("lot_state")
    public int auctionStatus;
    @SerializedName("introduction")
    public String introduce;
    @SerializedName("start_auction_time")
    public long startTime;
    @SerializedName("end_auction_time")
    public long endTime;
    /**
     * The result key maps to a review status code, separate from auctionStatus (lot_state) and
     * orderStatus.
     */
    @SerializedName("result")
    public int verifyStatus;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("settlement_time")
    public long settleTime;
    @SerializedName("order_id")
    public String orderId;


    /**
     * Has no SerializedName, so it stays 0 unless the payload has a key named leftTime or code
     * sets it.
     */
    public long leftTime;
}
