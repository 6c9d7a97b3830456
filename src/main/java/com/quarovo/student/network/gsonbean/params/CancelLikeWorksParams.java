/*
 * Carries user, session and zpId for User/cancellikeworks, with the path bound in the constructor
 * and the base URL supplied by the caller.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class CancelLikeWorksParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * The session id is copied from the session manager during construction, so it reflects the
     * session at that moment.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("zp_id")
    public String zpId;

    public CancelLikeWorksParams(String baseUrl) {
        super(baseUrl, "User/cancellikeworks");
    }
}
