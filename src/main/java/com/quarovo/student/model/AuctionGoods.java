package com.quarovo.student.model;

import com.google.a.a.c_2;

public class AuctionGoods
{
    @c_2(a="pmzp_id")
    public String id;

    @c_2(a="order_id")
    public String orderId;

    @c_2(a="order_status")
    public int orderStatus;

    @c_2(a="cover")
    public String cover;

    @c_2(a="title")
    public String title;

    /**
     * The key "result" lands in verifyStatus; the field name and key differ, so search by key when
     * tracing server data.
     */
    @c_2(a="result")
    public int verifyStatus;

    /**
     * The key "max_price" lands in currentPrice; prices here are long, unlike OrderDetail.price.
     */
    @c_2(a="max_price")
    public long currentPrice;

    @c_2(a="offer_count")
    public int offerCount;

    @c_2(a="watched_count")
    public int watchCount;

    @c_2(a="introduction")
    public String introduce;

    @c_2(a="lot_state")
    public int auctionStatus;

    @c_2(a="start_price")
    public long startPrice;

    @c_2(a="start_auction_time")
    public long startTime;

    @c_2(a="end_auction_time")
    public long endTime;

    /**
     * This is the only field without a key annotation.
     */
    public long leftTime;
}
