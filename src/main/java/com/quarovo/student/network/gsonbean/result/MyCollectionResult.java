/*
 * Collected works page: collect_list entries in a list that starts empty, plus an integer cursor
 * that stays 0 if absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏|作品收藏
 *
 */
public class MyCollectionResult extends CommonResult {
    @SerializedName("collect_list")
    public List<WorksInfo> collectionList = new ArrayList<>();

    @SerializedName("cursor")
    public int cursor;
}
