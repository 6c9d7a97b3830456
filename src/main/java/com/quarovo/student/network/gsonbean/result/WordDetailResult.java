/*
 * Holds one word object, several counts, a server time and a related list. Every field comes
 * straight from its key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WordInfo;

import java.util.List;

/**
 * 书法字库详情
 */
public class WordDetailResult extends CommonResult {
    @SerializedName("font_info")
    public WordInfo wordInfo;

    /**
     * Declared long, unlike the int fields, so it can hold values past the int range.
     */
    @SerializedName("server_time")
    public long serverTime;

    @SerializedName("font_count")
    public int wordCount;

    @SerializedName("same_font_count")
    public int sameWordCount;

    @SerializedName("min_update_time")
    public int minUpdateTime;

    /**
     * Has no initializer, so it stays null when relative_font_list is missing.
     */
    @SerializedName("relative_font_list")
    public List<WordInfo> relativeWordList;
}
