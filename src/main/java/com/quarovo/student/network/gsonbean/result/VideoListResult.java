/*
 * Holds one List read from video_series_list. It defaults to empty, and there is no cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网课列表
 */
public class VideoListResult extends CommonResult {
    @SerializedName("video_series_list")
    public List<SimpleVideoInfo> videoList = new ArrayList<>();
}
