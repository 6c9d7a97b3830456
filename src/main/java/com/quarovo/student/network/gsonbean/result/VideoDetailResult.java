/*
 * Holds one object read from video_series_info, which stays null if that key is missing.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.VideoDetailInfo;

/**
 * 网课详情
 */
public class VideoDetailResult extends CommonResult {
    @SerializedName("video_series_info")
    public VideoDetailInfo videoInfo;
}
