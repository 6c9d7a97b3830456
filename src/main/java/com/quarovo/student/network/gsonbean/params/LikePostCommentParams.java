/*
 * Request parameters for Cards/ClickALikeComment, naming one comment by cards_discuss_id with the
 * current user and session.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LikePostCommentParams extends PostRequest {
    /**
     * Same shape as the other like-comment requests, but commentId is sent as cards_discuss_id, so
     * the key must match this endpoint.
     */
    @SerializedName(value = "cards_discuss_id")
    @Expose
    public String commentId;
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LikePostCommentParams(String baseUrl) {
        super(baseUrl, "Cards/ClickALikeComment");
    }
}
