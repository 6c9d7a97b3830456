/*
 * Gson model of one auction lot's detail page: images, introduction, price fields, bid count and
 * history, state, view count, timing, size, freight, author and appraisal picture. The prices are
 * longs in whatever unit the payload uses. creative_time arrives as text, while auction start and
 * end times are longs.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuctionDetailInfo {
    @SerializedName("pmzp_id")
    public String id;
    @SerializedName("title")
    public String title;
    /**
     * Starts as an empty list, so a missing pic_url key leaves an empty list instead of null. The
     * same holds for priceHistory.
     */
    @SerializedName("pic_url")
    public ArrayList<String> imgs = new ArrayList<>();
    @SerializedName("introduction")
    public String auctionIntroduce;
    @SerializedName("start_price")
    public long startPrice;
    @SerializedName("valuing")
    public long estimatePrice;
    @SerializedName("add_price")
    public long minAddPrice;
    @SerializedName("max_price")
    public long currentPrice;
    @SerializedName("offer_count")
    public int priceCount;
    @SerializedName("lot_state")
    public int auctionState;
    @SerializedName("watched_count")
    public int viewCount;
    @SerializedName("creative_time")
    public String creationTimeStr;
    @SerializedName("creative_experience")
    public String creationSupplementStr;
    @SerializedName("freight")
    public String postage;
    @SerializedName("pmzp_size")
    public String sizeStr;
    @SerializedName("start_auction_time")
    public long startTime;
    @SerializedName("end_auction_time")
    public long endTime;
    @SerializedName("identify_url")
    public String authPicUrl;
    @SerializedName("offer_history_list")
    public ArrayList<OfferInfo> priceHistory = new ArrayList<>();
    @SerializedName("category1")
    public int type;
    @SerializedName("author_introduction")
    public String authorDescription;
    @SerializedName("mounting")
    public int isMount;
    @SerializedName("sn")
    public String sn;


    @SerializedName("author_id")
    public String authorId;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("author_portrait")
    public String portraitUrl;

    /**
     * Has no SerializedName, so Gson only fills it from a key named exactly leftTime. Otherwise it
     * stays 0 until code sets it.
     */
    public long leftTime;
}
