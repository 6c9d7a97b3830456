/*
 * Builds a comment request for "Cards/ReplyComment". The shared fields come from
 * BaseCommentParams; this subclass adds just the post id under "cards_id".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentPostParams extends BaseCommentParams {
    @Expose
    @SerializedName("cards_id")
    public String postId;

    public CommentPostParams(String requestCode) {
        super(requestCode, "Cards/ReplyComment");
    }
}
