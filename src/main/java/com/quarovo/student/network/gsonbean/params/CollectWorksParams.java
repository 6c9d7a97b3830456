/*
 * Builds the body of a "User/collectworks" POST. The user and session ids are captured at
 * construction, and the caller sets the works id sent as "zp_id".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CollectWorksParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("zp_id")
    public String zpId;

    public CollectWorksParams(String requestCode) {
        super(requestCode, "User/collectworks");
    }
}
