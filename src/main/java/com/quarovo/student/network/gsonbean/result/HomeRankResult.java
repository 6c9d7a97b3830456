/*
 * Maps ranking_list to container entries; the list has no initializer, so a missing key leaves it
 * null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.temp.CommonRankContainerInfo;

import java.util.List;

public class HomeRankResult extends CommonResult {
    @SerializedName("ranking_list")
    public List<CommonRankContainerInfo> rankList;
}
