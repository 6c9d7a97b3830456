/*
 * Request fields for the User/cancelfollow call, keyed by user, session and course id; the path is
 * fixed in the constructor and the base URL comes from the caller.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class CancelCourseParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * Filled from the session manager when the object is constructed, not when it is sent.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("course_id")
    public String courseId;

    public CancelCourseParams(String baseUrl) {
        super(baseUrl, "User/cancelfollow");
    }
}
