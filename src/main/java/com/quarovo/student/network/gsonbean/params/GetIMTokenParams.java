/*
 * Request parameters for RongCloud/getToken; both declared fields are filled from the current user
 * and session at construction, so callers choose just the base URL.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class GetIMTokenParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    /**
     * Nothing needs assigning after this constructor.
     */
    public GetIMTokenParams(String baseUrl) {
        super(baseUrl, "RongCloud/getToken");
    }
}
