package com.quarovo.student.model;

import com.google.a.a.c_2;

public class AuctionOrder
{
    /**
     * The price is a long, as in AuctionGoods.
     */
    @c_2(a="final_price")
    public long finalPrice;

    @c_2(a="pmzp_id")
    public String id;

    @c_2(a="cover")
    public String cover;

    @c_2(a="title")
    public String title;

    @c_2(a="introduction")
    public String introduce;
}
