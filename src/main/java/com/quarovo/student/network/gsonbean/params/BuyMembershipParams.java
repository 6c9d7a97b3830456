/*
 * Request fields for buying a membership, each annotated with its Gson JSON key, bound to the
 * Pay/BecomeAMember path through the superclass constructor with a caller-supplied base URL.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class BuyMembershipParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("vip_id")
    public String vipId;
    /**
     * The session id is read from the session manager once, when the object is built, so this
     * instance keeps the id current at that moment.
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();

    public BuyMembershipParams(String baseUrl) {
        super(baseUrl, "Pay/BecomeAMember");
    }
}
