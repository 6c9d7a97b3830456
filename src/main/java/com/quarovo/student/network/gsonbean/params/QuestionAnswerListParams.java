/*
 * Builds the body for "Answer/answerAndQuestionList", a paged list the caller can narrow by author
 * user id and the recommend flag. The user and session ids come from the constructor.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class QuestionAnswerListParams extends PostRequest {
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
     * The author to list, distinct from userId, which is the current user set in the constructor.
     */
    @Expose
    @SerializedName("author_user_id")
    public String  authorUserId;

    @Expose
    @SerializedName("is_recommend")
    public int     isRecommend;

    public QuestionAnswerListParams(String url) {
        super(url, "Answer/answerAndQuestionList");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
