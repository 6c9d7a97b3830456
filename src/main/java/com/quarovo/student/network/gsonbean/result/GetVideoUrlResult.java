/*
 * Maps a single video_url string alongside the inherited status fields.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 获取视频地址
 *
 */
public class GetVideoUrlResult extends CommonResult {
    @SerializedName("video_url")
    public String videoUrl;
}
