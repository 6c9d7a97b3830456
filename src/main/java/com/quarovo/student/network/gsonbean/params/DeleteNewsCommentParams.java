/*
 * Builds the body of an "Information/DelReplyComment" POST. The user and session ids are captured
 * at construction, and the caller sets both the news id and the comment id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class DeleteNewsCommentParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("information_id")
    public String newsId;
    /**
     * Sent under "information_discuss_id", paired with the "information_id" of the news item.
     */
    @Expose
    @SerializedName("information_discuss_id")
    public String commentId;

    public DeleteNewsCommentParams(String requestCode) {
        super(requestCode, "Information/DelReplyComment");
    }
}
