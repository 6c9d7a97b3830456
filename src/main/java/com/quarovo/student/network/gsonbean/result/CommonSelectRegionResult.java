/*
 * Maps a region list from the collect_list key; the list starts empty, so a missing key leaves an
 * empty list instead of null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.RegionInfo;

import java.util.ArrayList;

/**
 * 国家地区列表
 *
 */
public class CommonSelectRegionResult extends CommonResult {
    @SerializedName("collect_list")
    public ArrayList<RegionInfo> regionList = new ArrayList<>();
}
