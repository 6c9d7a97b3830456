/*
 * Requests a student's teacher list from Teacher/UserTeacherList, with offset and limit paging.
 * Only session_id is filled on construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:我的老师列表
 */
public class UserTeacherListParams extends PostRequest {

    /**
     * The constructor leaves this null, so the caller sets it along with student_id.
     */
    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "student_id")
    public String studentId;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public UserTeacherListParams(String server) {
        super(server, "Teacher/UserTeacherList");
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
