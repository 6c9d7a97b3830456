/*
 * Request for User/uploadAudio carrying user and session ids and a type string.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class UploadAudioParams extends ApiRequestParams {
    public static final String TYPE_EXERCISE = "user_exercise";
    public static final String TYPE_COURSE = "user_course";

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("type")
    public String type;

    public UploadAudioParams(String baseUrl) {
        super(baseUrl, "User/uploadAudio");
    }
}
