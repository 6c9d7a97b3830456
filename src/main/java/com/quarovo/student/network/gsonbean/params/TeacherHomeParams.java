/*
 * Request for Teacher/TeacherHome whose only body field is the user id; it sends no session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class TeacherHomeParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;

    public TeacherHomeParams(String baseUrl) {
        super(baseUrl, "Teacher/TeacherHome");
    }
}
