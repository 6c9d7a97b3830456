/*
 * Paged request to User/MyFollowCourseList with user and session ids and offset and limit; unlike
 * CourseListParams it has no cursor field.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class MyCourseParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    /**
     * Both paging ints default to 0 when the caller does not assign them.
     */
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;

    public MyCourseParams(String baseUrl) {
        super(baseUrl, "User/MyFollowCourseList");
    }
}
