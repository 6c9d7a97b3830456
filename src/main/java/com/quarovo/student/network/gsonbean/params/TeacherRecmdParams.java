/*
 * Asks Teacher/recommendTeacher010300 for recommended teachers. Its only fields are the user and
 * session ids, both read from the app when the object is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 推荐老师
 */
public class TeacherRecmdParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    public TeacherRecmdParams(String server) {
        super(server, "Teacher/recommendTeacher010300");

        // Both ids are snapshots taken at construction, so build a new object after login or
        // logout.
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
