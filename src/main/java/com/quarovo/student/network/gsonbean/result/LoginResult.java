/*
 * Login response mapping session_id to a string and the user key to a UserInfo object.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.UserInfo;

/**
 * 用户登录
 *
 */
public class LoginResult extends CommonResult {
    @SerializedName("session_id")
    public String sessionId;

    @SerializedName("user")
    public UserInfo userInfo;
}
