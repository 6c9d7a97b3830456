/*
 * Request for Apply/sendApprenticeApply carrying user, session and teacher ids plus a message
 * string.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class FollowTeacherParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("teacher_id")
    public String teacherId;
    /**
     * The Java name extraMsg is written under the JSON key text, so renaming the field leaves the
     * wire format unchanged while changing the annotation does not.
     */
    @Expose
    @SerializedName("text")
    public String extraMsg;

    public FollowTeacherParams(String baseUrl) {
        super(baseUrl, "Apply/sendApprenticeApply");
    }
}
