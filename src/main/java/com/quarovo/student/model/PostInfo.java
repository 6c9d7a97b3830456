package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.temp.AliyunVideoInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子(说文)。有 transmitInfo 的是转发，有 videoId 的是短视频帖。
 */
public class PostInfo implements GoodsOrderItem {

    @SerializedName("cards_id")
    public String id;
    @SerializedName("author_id")
    public String authorId;
    @SerializedName("nick_name")
    public String authorName;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("city")
    public String city;
    @SerializedName("content")
    public String description;
    @SerializedName("pic_list")
    public ArrayList<String> picList;
    @SerializedName("vod_id")
    public String videoId;//短视频id
    @SerializedName("video_duration")
    public long videoDuration;//单位:毫秒
    @SerializedName("topic_id")
    public String topicId;
    @SerializedName("topic_title")
    public String topicTitle;
    @SerializedName("create_at")
    public long releaseTime;
    @SerializedName("like_num")
    public int likeNum;
    @SerializedName("comment_num")
    public int commentNum;
    @SerializedName("transmit_num")
    public int transmitNum;
    @SerializedName("is_like")
    public int isLike;//0：否，1：是
    @SerializedName("is_follow")
    public int isFollow;//0：否，1：是
    @SerializedName("transmit_info")
    public TransmitInfo transmitInfo;//转发的对象
    @SerializedName("play_info")
    public List<AliyunVideoInfo> playInfos;//短视频的播放地址
}
