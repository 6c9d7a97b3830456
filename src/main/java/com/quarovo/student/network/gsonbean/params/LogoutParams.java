/*
 * Request parameters for User/logout, declaring one field, user_id, which the caller must set, and
 * no session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class LogoutParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId;

    public LogoutParams(String baseUrl) {
        super(baseUrl, "User/logout");
    }
}
