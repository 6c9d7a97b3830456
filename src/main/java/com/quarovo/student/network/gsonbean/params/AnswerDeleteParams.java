/*
 * Request to delete one answer through "Answer/deleteAnswer"; user and session ids are read once
 * from App when the object is built, and the caller sets answer_id before sending.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AnswerDeleteParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("answer_id")
    public String answerId;

    public AnswerDeleteParams(String openId) {
        super(openId, "Answer/deleteAnswer");
    }
}
