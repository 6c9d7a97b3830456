/*
 * Builds the body for "Question/questionInfoAndAnswerList" from one question id chosen by the
 * caller, paging fields, and the user and session ids copied at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class QuestionInfoAndAnswerListParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    /**
     * Left null by the constructor; the caller sets it to name the question whose details and
     * answers are fetched.
     */
    @Expose
    @SerializedName("question_id")
    public String questionId;
    @Expose
    @SerializedName("cursor")
    public int     cursor;
    @Expose
    @SerializedName("limit")
    public int     limit;
    @Expose
    @SerializedName("offset")
    public int     offset;

    public QuestionInfoAndAnswerListParams(String url) {
        super(url, "Question/questionInfoAndAnswerList");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
