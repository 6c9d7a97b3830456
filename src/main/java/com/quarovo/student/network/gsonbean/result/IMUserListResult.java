/*
 * Maps user_list to contact entries that start as an empty list, unlike CommonRankListResult,
 * which reads that key into teacher entries.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ContactUserInfo;

import java.util.ArrayList;

/**
 * 即时通信|用户列表
 *
 */
public class IMUserListResult extends CommonResult {
    @SerializedName("user_list")
    public ArrayList<ContactUserInfo> userInfoList = new ArrayList<>();
}
