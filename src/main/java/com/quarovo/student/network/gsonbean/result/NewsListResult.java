/*
 * News list page mapping information_list and an integer cursor; the list has no initializer, so
 * it may be null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.NewsInfo;

import java.util.ArrayList;

/**
 * 资讯|资讯列表
 *
 */
public class NewsListResult extends CommonResult {
    @SerializedName("information_list")
    public ArrayList<NewsInfo> newsList;

    @SerializedName("cursor")
    public int cursor;
}
