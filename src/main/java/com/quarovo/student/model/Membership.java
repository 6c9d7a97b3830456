package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 会员状态。
 */
public class Membership {

    @SerializedName("type")
    public int type;//会员类型，大于1为会员
    @SerializedName("vip_end_time")
    public long vipEndTime;//会员到期时间
    @SerializedName("description_url")
    public String descriptionUrl;//会员说明页面
}
