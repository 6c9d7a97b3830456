/*
 * Request for "Answer/answerInfoAndCommentList", which fetches an answer together with a page of
 * its comments; it carries the user and session ids, the answer id, and both a cursor and a
 * limit/offset pair for paging.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AnswerDetailParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("answer_id")
    public String answerId;
    /**
     * Left unset, cursor goes out as 0.
     */
    @Expose
    @SerializedName("cursor")
    public int cursor;
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("offset")
    public int offset;

    public AnswerDetailParams(String openId) {
        super(openId, "Answer/answerInfoAndCommentList");
    }
}
