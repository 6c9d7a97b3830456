/*
 * Maps fans_list to simplified user entries; the field is declared as List but starts as an empty
 * ArrayList for omitted keys.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 *
 */
public class FansListResult extends CommonResult {
    @SerializedName("fans_list")
    public List<SimpleUserInfo> fansList = new ArrayList<>();
}
