/*
 * Builds a comment request for "Answer/replyComment". The shared comment fields come from
 * BaseCommentParams; this subclass adds just the answer id under "answer_id".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentAnswerParams extends BaseCommentParams {
    @Expose
    @SerializedName("answer_id")
    public String answerId;

    public CommentAnswerParams(String requestCode) {
        super(requestCode, "Answer/replyComment");
    }
}
