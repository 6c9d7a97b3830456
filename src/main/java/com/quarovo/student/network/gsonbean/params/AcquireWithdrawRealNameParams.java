/*
 * Request body for the "UserWallet/getName" POST call, carrying the current user id and session
 * id, both captured from App when the object is built, plus an open_id value.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AcquireWithdrawRealNameParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    /**
     * Stays null until assigned directly; the constructor hands its argument only to the
     * superclass.
     */
    @Expose
    @SerializedName("open_id")
    public String openId;

    public AcquireWithdrawRealNameParams(String openId) {
        super(openId, "UserWallet/getName");
    }
}
