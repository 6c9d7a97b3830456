/*
 * Request parameters for User/MyMembership, sending a user_id and the current session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class MembershipParams extends PostRequest {
    /**
     * Set by the caller; session_id alone is filled in at construction.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public MembershipParams(String baseUrl) {
        super(baseUrl, "User/MyMembership");
    }
}
