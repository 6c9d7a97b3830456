/*
 * Maps a dynamic feed page: an integer cursor that stays 0 when absent, and a list that starts
 * empty instead of null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.DynamicInfo;

import java.util.ArrayList;

/**
 * 动态列表
 *
 */
public class DynamicListResult extends CommonResult {
    @SerializedName("cursor")
    public int cursor;

    @SerializedName("dynamic_list")
    public ArrayList<DynamicInfo> dynamicList = new ArrayList<>();
}
