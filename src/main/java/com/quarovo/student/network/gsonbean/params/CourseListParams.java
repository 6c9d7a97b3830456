/*
 * Paged request to Course/lists for a given teacher_id, with offset, limit and cursor as ints and
 * no session id field.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class CourseListParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("teacher_id")
    public String teacherId;
    /**
     * Unset paging fields are 0, since they are primitives rather than nullable Integers.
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

    public CourseListParams(String baseUrl) {
        super(baseUrl, "Course/lists");
    }
}
