package com.quarovo.student.model;

import com.google.a.a.c_2;

import java.util.ArrayList;

public class AuctionGoodsDetail
{
    /**
     * Field names differ from their keys in several places here: "sn" to no, "offer_count" to
     * priceCount, "watched_count" to viewCount, "category1" to type.
     */
    @c_2(a="pmzp_id")
    public String id;

    @c_2(a="sn")
    public int no;

    /**
     * This list starts empty rather than null.
     */
    @c_2(a="pic_url")
    public ArrayList<String> imgs = new ArrayList<>();

    @c_2(a="title")
    public String title;

    @c_2(a="start_price")
    public long startPrice;

    @c_2(a="max_price")
    public long currentPrice;

    @c_2(a="offer_count")
    public int priceCount;

    @c_2(a="watched_count")
    public int viewCount;

    @c_2(a="valuing")
    public long estimatePrice;

    @c_2(a="left_time")
    public long leftTime;

    @c_2(a="add_price")
    public long minAddPrice;

    @c_2(a="author_portrait")
    public String portraitUrl;

    @c_2(a="author_name")
    public String authorName;

    @c_2(a="author_id")
    public String authorId;

    @c_2(a="category1")
    public int type;

    @c_2(a="lot_state")
    public int auctionState;

    @c_2(a="author_introduction")
    public String authorDescription;

    @c_2(a="introduction")
    public String auctionIntroduce;

    @c_2(a="start_auction_time")
    public long startTime;

    @c_2(a="end_auction_time")
    public long endTime;

    /**
     * This list starts empty rather than null and holds OfferInfo entries.
     */
    @c_2(a="offer_history_list")
    public ArrayList<OfferInfo> priceHistory = new ArrayList<>();
}
