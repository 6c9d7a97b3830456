/*
 * Posts to ThirdParty/cancelBinding to remove a third-party account binding. User and session ids
 * come from the app at construction, and the caller sets channel using the codes in its comment.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 网络请求:解绑第三方
 */
public class UnbindThirdPartParams extends PostRequest {

    // （3，微博 2,qq 1,微信）
    @Expose
    @SerializedName(value = "channel")
    public int channel;

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    public UnbindThirdPartParams(String server) {
        super(server, "ThirdParty/cancelBinding");

        // Both ids are read only here, so the object reflects the login state at the moment it was
        // created.
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
