/*
 * Request body for answering an apprentice application. The caller fills studentId, userId and
 * result, while sessionId is taken from the app-wide session holder.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class RespondApplyParams extends PostRequest {

    @Expose
    @SerializedName(value = "student_id")
    public String studentId;

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    /**
     * Sent as a JSON number, and left as 0 when the caller does not set it.
     */
    @Expose
    @SerializedName(value = "result")
    public int result;

    /**
     * Read once when the object is built, so a session that changes later is not picked up by this
     * instance.
     */
    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public RespondApplyParams(String tag) {
        super(tag, "Apply/respondApprenticeApply");
    }
}
