/*
 * Request for Cards/ClickALikeComment carrying user and session ids and the id of the target
 * comment.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class LikeCommentParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    /**
     * commentId is serialized as cards_discuss_id, so keep the annotation value if the field is
     * renamed.
     */
    @Expose
    @SerializedName("cards_discuss_id")
    public String commentId;

    public LikeCommentParams(String baseUrl) {
        super(baseUrl, "Cards/ClickALikeComment");
    }
}
