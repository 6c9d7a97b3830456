/*
 * Home screen response combining banners, recommendations, a poetry entry, a latest works ID and a
 * works cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.Banner;
import com.quarovo.student.model.PoetryInfo;
import com.quarovo.student.model.temp.HomeRecommendInfo;

import java.util.ArrayList;

/**
 * 首页数据
 *
 */
public class NewHomeResult extends CommonResult {

    @SerializedName("latest_works_id")
    public String latestWorksId;

    @SerializedName("banner_list")
    public ArrayList<Banner> bannerList = new ArrayList<>();

    @SerializedName("recommend_list")
    public ArrayList<HomeRecommendInfo> recommendList = new ArrayList<>();

    @SerializedName("poetry_info")
    public PoetryInfo poetryInfo;

    @SerializedName("works_cursor")
    public int worksCursor;

    /**
     * An int flag with an explicit initializer of 0, the same as the type default, so a missing
     * key also leaves it 0.
     */
    @SerializedName("need_random_works")
    public int needRandomWorks = 0;
}
