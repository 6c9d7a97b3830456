/*
 * Reply for the blocked-user list; it starts empty, so a missing key yields no entries.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.temp.BlackListUserInfo;

import java.util.ArrayList;

public class BlackListResult extends CommonResult {

    @SerializedName("user_list")
    public ArrayList<BlackListUserInfo> userInfoList = new ArrayList<BlackListUserInfo>();

}
