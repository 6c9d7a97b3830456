/*
 * Sends the check made before applying to become a teacher, using only the user and session ids
 * read from the app when the object is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 申请成为老师之前的验证接口
 */
public class VerifyApplyTeacherParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    public VerifyApplyTeacherParams(String server) {
        // The path is passed exactly as written, including the lowercase zuopin.
        super(server, "zuopin/checkApplyTeacher");

        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
