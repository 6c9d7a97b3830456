/*
 * Paged request to User/MyExerciseList with the same shape as MyCourseParams, differing only in
 * the path.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class MyExerciseListParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * The session id is read at construction, so an instance reused across a re-login keeps the
     * old id unless this field is reassigned.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;

    public MyExerciseListParams(String baseUrl) {
        super(baseUrl, "User/MyExerciseList");
    }
}
