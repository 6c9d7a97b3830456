/*
 * Request parameters for Answer/likeAnswerComment, naming one answer comment by answer_discuss_id
 * for the current user.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LikeAnswerCommentParams extends PostRequest {
    /**
     * The caller sets commentId; user and session ids are read from app-wide state at
     * construction, so a later session change is not reflected.
     */
    @SerializedName(value = "answer_discuss_id")
    @Expose
    public String commentId;
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LikeAnswerCommentParams(String baseUrl) {
        super(baseUrl, "Answer/likeAnswerComment");
    }
}
