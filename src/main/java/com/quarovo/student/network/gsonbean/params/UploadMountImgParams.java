/*
 * Posts to Mounting/uploadimg for a mounting image upload. It carries only the user and session
 * ids, both read from the app when the object is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:用户上传图片(挂载)
 */
public class UploadMountImgParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    public UploadMountImgParams(String server) {
        super(server, "Mounting/uploadimg");

        // There is no type field here, unlike the general upload request.
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
