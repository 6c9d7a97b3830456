/*
 * Paged request to Exercise/lists filtered by course_id; StudentExerciseListParams hits the same
 * path but filters by student_id instead, and neither sends a session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class CourseExerciseListParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("course_id")
    public String courseId;
    /**
     * offset, limit and cursor are primitive ints that default to 0, so any left unset is
     * serialized as 0.
     */
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("cursor")
    public int cursor;

    public CourseExerciseListParams(String baseUrl) {
        super(baseUrl, "Exercise/lists");
    }
}
