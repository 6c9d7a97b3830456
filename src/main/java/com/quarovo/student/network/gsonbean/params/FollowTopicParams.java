/*
 * Request parameters for Topic/FollowTopic, sending a user id and a topic id with the current
 * session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class FollowTopicParams extends PostRequest {
    /**
     * Left null until set by the caller; session_id is the one field filled in automatically.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @SerializedName(value = "topic_id")
    @Expose
    public String topicId;

    public FollowTopicParams(String baseUrl) {
        super(baseUrl, "Topic/FollowTopic");
    }
}
