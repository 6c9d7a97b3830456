/*
 * Request body for revoking an application tied to an auction id. User and session ids are filled
 * from App at construction, so only auctionId must be set.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class RevokeApplyParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * Sent under the key "pmzp_id", and null unless the caller assigns it.
     */
    @Expose
    @SerializedName(value = "pmzp_id")
    public String auctionId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public RevokeApplyParams(String tag) {
        super(tag, "Apply/revokeApplyPmzuopin");
    }
}
