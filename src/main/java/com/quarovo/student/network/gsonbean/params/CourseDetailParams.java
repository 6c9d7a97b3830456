/*
 * Request for the Course/info path carrying user and course ids, the session id captured at
 * construction and an integer limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class CourseDetailParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("course_id")
    public String courseId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    /**
     * An int defaults to 0, so a caller that never sets limit sends 0.
     */
    @Expose
    @SerializedName("limit")
    public int limit;

    public CourseDetailParams(String baseUrl) {
        super(baseUrl, "Course/info");
    }
}
