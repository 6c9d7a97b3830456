/*
 * Request for "Apply/sendApprenticeApply" asking a given teacher to take the user on, with an
 * optional message in text; the caller sets user_id, while session_id is taken from App when
 * built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ApprenticeTeacherParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("teacher_id")
    public String teacherId;
    @Expose
    @SerializedName("text")
    public String extraMsg;


    public ApprenticeTeacherParams(String openId) {
        super(openId, "Apply/sendApprenticeApply");
    }
}
