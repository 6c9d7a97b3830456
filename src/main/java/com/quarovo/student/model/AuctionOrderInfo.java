/*
 * Gson model of one auction order: the lot it came from, its price and status, shipping company
 * and tracking number, the nested delivery address, and settlement and creation times.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class AuctionOrderInfo {
    @SerializedName("order_id")
    public String id;
    @SerializedName("pmzp_id")
    public String auctionId;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("introduction")
    public String introduction;
    @SerializedName("price")
    public long price;
    @SerializedName("status")
    public int orderStatus;
    @SerializedName("express_id")
    public String expressId;
    @SerializedName("express_name")
    public String expressName;
    @SerializedName("courier_number")
    public String expressNumber;
    @SerializedName("settlement_time")
    public long settleTime;
    /**
     * Nested ShippingAddress object; it stays null when address is missing from the payload.
     */
    @SerializedName("address")
    public ShippingAddress address;
    @SerializedName("create_at")
    public long timestamp;
}
