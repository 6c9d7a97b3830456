/*
 * Summarizes a user's font library: word count, library type, cover and last update time, all
 * filled by Gson.
 */
package com.quarovo.student.model.temp;

import com.google.gson.annotations.SerializedName;

public class UserWordInfo {

    @SerializedName("font_num") public int fontNum;//字数.
    @SerializedName("font_category") public int font;//字库分类1：国家字库；2：企业字库
    @SerializedName("cover") public String cover;//封面.
    @SerializedName("create_at") public long lastUpdateTime;//最近一次更新时间.
}
