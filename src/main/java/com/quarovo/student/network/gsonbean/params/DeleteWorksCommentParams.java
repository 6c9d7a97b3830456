/*
 * Builds the body of a "Zuopin/DelReplyComment" POST. The user and session ids are captured at
 * construction, and the caller sets both the works id and the comment id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class DeleteWorksCommentParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("zp_id")
    public String worksId;
    /**
     * Sent under "zuopin_discuss_id", paired with the "zp_id" of the works.
     */
    @Expose
    @SerializedName("zuopin_discuss_id")
    public String commentId;

    public DeleteWorksCommentParams(String requestCode) {
        super(requestCode, "Zuopin/DelReplyComment");
    }
}
