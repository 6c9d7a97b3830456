/*
 * Request parameters for Information/ClickALikeComment, naming one comment by
 * information_discuss_id with the current user and session.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LikeNewsCommentParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    /**
     * The field name commentId maps to a different key in each like-comment request; here it is
     * information_discuss_id.
     */
    @SerializedName(value = "information_discuss_id")
    @Expose
    public String commentId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LikeNewsCommentParams(String baseUrl) {
        super(baseUrl, "Information/ClickALikeComment");
    }
}
