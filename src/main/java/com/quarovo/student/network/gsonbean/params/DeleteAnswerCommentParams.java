/*
 * Builds the body of an "Answer/deleteComment" POST. The user and session ids are captured at
 * construction, and the caller must set both the answer id and the comment id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class DeleteAnswerCommentParams extends PostRequest {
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
     * Sent under "answer_discuss_id", alongside "answer_id", which names the answer the comment
     * belongs to.
     */
    @Expose
    @SerializedName("answer_discuss_id")
    public String commentId;

    public DeleteAnswerCommentParams(String requestCode) {
        super(requestCode, "Answer/deleteComment");
    }
}
