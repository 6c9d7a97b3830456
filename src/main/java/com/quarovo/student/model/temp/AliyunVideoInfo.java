/*
 * Maps one entry of a video playback response, with Gson binding its capitalized JSON keys to
 * plain fields.
 */
package com.quarovo.student.model.temp;

import com.google.gson.annotations.SerializedName;

/**
 * 阿里云视频返回信息.
 */

public class AliyunVideoInfo {

    @SerializedName("Size") public String size;
    @SerializedName("PlayURL") public String url;//播放地址.
    @SerializedName("Format") public String format;//视频封装格式.
    @SerializedName("Definition") public String definition;//视频清晰度，包括：FD,LD,SD,HD,OD,2K,4K.
}
