/*
 * News detail response: the article itself, a list of recommended news and an integer cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.NewsDetailInfo;
import com.quarovo.student.model.NewsInfo;

import java.util.ArrayList;

/**
 * 资讯|资讯详情
 *
 */
public class NewsDetailResult extends CommonResult {
    @SerializedName("information_info")
    public NewsDetailInfo newsDetailInfo;

    /**
     * Null when information_list is absent, because no empty list is assigned.
     */
    @SerializedName("information_list")
    public ArrayList<NewsInfo> recommendNewsList;

    @SerializedName("cursor")
    public int cursor;
}
