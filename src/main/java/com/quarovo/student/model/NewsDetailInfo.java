package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 资讯详情：在 NewsInfo 之外有作者、链接和关注、收藏状态。
 */
public class NewsDetailInfo extends NewsInfo {

    @SerializedName("url")
    public String url;
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("portrait")
    public String authorPortrait;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("create_at")
    public long time;
    @SerializedName("transmit_num")
    public int transmitNum;
    @SerializedName("is_follow")
    public int isFollow;//0：否，1：是
    @SerializedName("is_collect")
    public int isCollect;//0：否，1：是
    @SerializedName("discuss_list")
    public ArrayList<CommonCommentInfo> commentList;//一页评论
}
