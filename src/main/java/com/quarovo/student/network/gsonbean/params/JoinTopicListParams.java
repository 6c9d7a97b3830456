/*
 * Request parameters for Topic/ParticipationTopic, one page of topics for a given user, paged by
 * limit and offset.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class JoinTopicListParams extends PostRequest {
    /**
     * Not defaulted, so the caller picks whose topics are listed; left null, Gson by default drops
     * the key.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @SerializedName(value = "limit")
    @Expose
    public int limit;
    @SerializedName(value = "offset")
    @Expose
    public int offset;

    public JoinTopicListParams(String baseUrl) {
        super(baseUrl, "Topic/ParticipationTopic");
    }
}
