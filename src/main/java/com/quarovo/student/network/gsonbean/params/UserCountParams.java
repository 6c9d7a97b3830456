/*
 * Requests a user's counts from User/UserCount010100. Its one field, user_id, is not filled by the
 * constructor, so the caller must set it.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:用户关注数量列表
 */
public class UserCountParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    public UserCountParams(String server) {
        super(server, "User/UserCount010100");
    }
}
