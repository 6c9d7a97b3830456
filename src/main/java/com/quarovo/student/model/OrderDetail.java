/*
 * A plain holder for one order and its ShippingAddress; none of its fields has a JSON key
 * annotation.
 */
package com.quarovo.student.model;

public class OrderDetail
{
    public int id;

    public String title;

    public int auctionId;

    public String description;

    public int price;

    public String imageUrl;

    public int state;

    public long createTime;

    public ShippingAddress shippingAddress;
}
