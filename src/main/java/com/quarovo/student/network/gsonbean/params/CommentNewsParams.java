/*
 * Builds a comment request for "Information/ReplyComment". The shared fields come from
 * BaseCommentParams; this subclass adds just the news id under "information_id".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentNewsParams extends BaseCommentParams {
    @Expose
    @SerializedName("information_id")
    public String newsId;

    public CommentNewsParams(String requestCode) {
        super(requestCode, "Information/ReplyComment");
    }
}
