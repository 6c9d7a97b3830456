/*
 * Request for "Topic/countTopicPostNum" that sends just a caller-supplied user_id and the session
 * id read from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AttentionTopicAllPostCountParams extends PostRequest {

    /**
     * No default; a null value is dropped under Gson's default settings.
     */
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public AttentionTopicAllPostCountParams(String openId) {
        super(openId, "Topic/countTopicPostNum");
    }
}
