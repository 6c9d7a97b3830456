/*
 * Carries the ids for a news image upload to Information/uploadImg; no other fields are sent.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:用户上传资讯图片
 */
public class UploadNewsImgParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    public UploadNewsImgParams(String server) {
        super(server, "Information/uploadImg");

        // User and session ids are captured at construction and are not refreshed later.
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
