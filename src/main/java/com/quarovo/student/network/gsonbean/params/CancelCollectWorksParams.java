/*
 * Request for "User/cancelcollect" that removes a work, named by zp_id, from the user's
 * collection; user and session ids are captured from App when the object is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CancelCollectWorksParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("zp_id")
    public String zpId;

    public CancelCollectWorksParams(String openId) {
        super(openId, "User/cancelcollect");
    }
}
