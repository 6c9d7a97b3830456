/*
 * Request for Teacher/studentinfo naming a user id and the student id to look up, with no session
 * id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class StudentDetailParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("student_id")
    public String studentId;

    public StudentDetailParams(String baseUrl) {
        super(baseUrl, "Teacher/studentinfo");
    }
}
