/*
 * Same fields as CancelCourseParams, namely user, session and course id, but bound to
 * User/followcourse instead of User/cancelfollow.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class CustomiseCourseParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * The session id is taken once, when the object is constructed.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("course_id")
    public String courseId;

    public CustomiseCourseParams(String baseUrl) {
        super(baseUrl, "User/followcourse");
    }
}
