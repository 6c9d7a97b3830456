/*
 * Collected news page mapping information_list, the same key NewsListResult uses, plus an integer
 * cursor that defaults to 0.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏|资讯收藏
 *
 */
public class MyNewsCollectionResult extends CommonResult {
    @SerializedName("information_list")
    public List<NewsInfo> newsList = new ArrayList<>();

    @SerializedName("cursor")
    public int cursor;
}
