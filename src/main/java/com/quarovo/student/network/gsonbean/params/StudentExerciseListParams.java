/*
 * Paged request to Exercise/lists filtered by student_id; CourseExerciseListParams uses the same
 * path with course_id instead, so the key set is what tells the two apart.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class StudentExerciseListParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("student_id")
    public String studentId;
    /**
     * Any paging int left unset is serialized as 0.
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

    public StudentExerciseListParams(String baseUrl) {
        super(baseUrl, "Exercise/lists");
    }
}
