/*
 * Reply for a news page, with articles, sources and the next cursor; both lists are null when
 * absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.model.NewsSourceInfo;

import java.util.ArrayList;

public class BannerNewsResult extends CommonResult {

    @SerializedName("information_list")
    public ArrayList<NewsInfo> newsList;
    @SerializedName("source_list")
    public ArrayList<NewsSourceInfo> sourceList;
    @SerializedName("cursor")
    public int cursor;

}
