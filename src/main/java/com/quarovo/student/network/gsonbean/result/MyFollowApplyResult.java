/*
 * Maps apply_list to follow application entries, initialized so an omitted key yields an empty
 * list.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.FollowApplyInfo;

import java.util.ArrayList;

/**
 * 关注申请列表
 *
 */
public class MyFollowApplyResult extends CommonResult {
    @SerializedName("apply_list")
    public ArrayList<FollowApplyInfo> applyList = new ArrayList<>();
}
