/*
 * Request for Teacher/info naming a user id and the teacher to look up, without a session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class TeacherDetailParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("teacher_id")
    public String teacherId;

    public TeacherDetailParams(String baseUrl) {
        super(baseUrl, "Teacher/info");
    }
}
