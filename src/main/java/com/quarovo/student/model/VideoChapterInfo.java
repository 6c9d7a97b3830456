package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 视频的一集。video_url 在播放前由 Video/getVideoUrl 取得后填入。
 */
public class VideoChapterInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("is_trial")
    public int isTrial;//是否可试看，0：否，1：是
    @SerializedName("video_url")
    public String video_url;
}
