package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 会员价格选项。
 */
public class MemberPrice {

    @SerializedName("vip_id")
    public String id;
    @SerializedName("description")
    public String description;
    @SerializedName("price")
    public long price;//单位:分
}
