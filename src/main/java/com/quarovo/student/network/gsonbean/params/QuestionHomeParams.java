/*
 * Builds the body for "Question/home". The constructor copies the current user and session ids,
 * and the caller sets cursor, limit and offset, which go out as 0 when left alone.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class QuestionHomeParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("cursor")
    public int     cursor;
    @Expose
    @SerializedName("limit")
    public int     limit;
    @Expose
    @SerializedName("offset")
    public int     offset;

    /**
     * Has the same fields and constructor steps as QuestionListParams; only the route string
     * differs.
     */
    public QuestionHomeParams(String url) {
        super(url, "Question/home");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
