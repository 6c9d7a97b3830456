/*
 * Request parameters for the Apply/DelStuApply call, naming a student and a user alongside the
 * current session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class FollowApplyDeleteParams extends PostRequest {
    @SerializedName(value = "student_id")
    @Expose
    public String studentId;
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    /**
     * Read from the app-wide session holder when the object is built, so a session changed later
     * is not picked up by this instance.
     */
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public FollowApplyDeleteParams(String baseUrl) {
        super(baseUrl, "Apply/DelStuApply");
    }
}
