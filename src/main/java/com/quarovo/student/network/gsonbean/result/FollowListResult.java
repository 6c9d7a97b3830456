/*
 * Maps follow_list to simplified user entries; ContactListResult reads the same key into contact
 * entries instead.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.SimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 *
 */
public class FollowListResult extends CommonResult {
    @SerializedName("follow_list")
    public List<SimpleUserInfo> followList = new ArrayList<>();
}
