/*
 * Holds the full record of one auction lot as Gson reads it from JSON: image URLs, prices, author
 * details, timing and a nested list of OfferInfo bids that Gson parses with the same rules.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuctionGoodsDetail
{
    @SerializedName("pmzp_id")
    public String id;

    @SerializedName("sn")
    public int no;

    /**
     * Starts as an empty list, so a response without "pic_url" still leaves callers a list rather
     * than null.
     */
    @SerializedName("pic_url")
    public ArrayList<String> imgs = new ArrayList<>();

    @SerializedName("title")
    public String title;

    @SerializedName("start_price")
    public long startPrice;

    @SerializedName("max_price")
    public long currentPrice;

    /**
     * Reads "offer_count", the same key that AuctionGoods stores in offerCount.
     */
    @SerializedName("offer_count")
    public int priceCount;

    @SerializedName("watched_count")
    public int viewCount;

    @SerializedName("valuing")
    public long estimatePrice;

    @SerializedName("left_time")
    public long leftTime;

    @SerializedName("add_price")
    public long minAddPrice;

    @SerializedName("author_portrait")
    public String portraitUrl;

    @SerializedName("author_name")
    public String authorName;

    @SerializedName("author_id")
    public String authorId;

    @SerializedName("category1")
    public int type;

    @SerializedName("lot_state")
    public int auctionState;

    @SerializedName("author_introduction")
    public String authorDescription;

    @SerializedName("introduction")
    public String auctionIntroduce;

    @SerializedName("start_auction_time")
    public long startTime;

    @SerializedName("end_auction_time")
    public long endTime;

    /**
     * Each history entry becomes an OfferInfo, and the empty default keeps the field non-null when
     * the key is missing.
     */
    @SerializedName("offer_history_list")
    public ArrayList<OfferInfo> priceHistory = new ArrayList<>();
}
