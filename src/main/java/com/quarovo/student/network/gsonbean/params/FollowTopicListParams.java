/*
 * Request parameters for the Topic/followTopicList page of topics a user follows, paged by offset
 * and limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class FollowTopicListParams extends PostRequest {

    /**
     * Not defaulted here, unlike the session id, so the caller must set whose list is fetched.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @SerializedName(value = "offset")
    @Expose
    public int offset;
    @SerializedName(value = "limit")
    @Expose
    public int limit;

    public FollowTopicListParams(String baseUrl) {
        super(baseUrl, "Topic/followTopicList");
    }
}
