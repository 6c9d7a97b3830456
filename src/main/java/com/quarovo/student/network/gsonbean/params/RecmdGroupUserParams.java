/*
 * Builds the body for "Recommend/Interest", sending only the user and session ids the constructor
 * copies from the app's service manager and session holder.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 获取推荐的user
 */
public class RecmdGroupUserParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    /**
     * Nothing else is serialized, so the caller has no fields to set after construction.
     */
    public RecmdGroupUserParams(String url) {
        super(url, "Recommend/Interest");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
