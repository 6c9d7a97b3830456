/*
 * Holds an auction order record read from JSON: the final price plus the lot's id, cover, title
 * and introduction.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class AuctionOrder
{
    @SerializedName("final_price")
    public long finalPrice;

    @SerializedName("pmzp_id")
    public String id;

    @SerializedName("cover")
    public String cover;

    @SerializedName("title")
    public String title;

    @SerializedName("introduction")
    public String introduce;
}
