/*
 * Request parameters for Zuopin/ClickALikeComment, naming one comment by zuopin_discuss_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LikeWorksCommentParams extends PostRequest {
    /**
     * The caller sets commentId; user and session ids come from app-wide state when the object is
     * built, so reusing an instance after the session changes sends the old session id.
     */
    @SerializedName(value = "zuopin_discuss_id")
    @Expose
    public String commentId;
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LikeWorksCommentParams(String baseUrl) {
        super(baseUrl, "Zuopin/ClickALikeComment");
    }
}
