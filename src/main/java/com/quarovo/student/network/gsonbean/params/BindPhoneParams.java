/*
 * Request for "ThirdParty/BindPhoneNumber" that links a phone to the account using an SMS code and
 * its code_session, plus a password and an int type; user_id is caller-set and session_id comes
 * from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class BindPhoneParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("code_session")
    public String codeSession;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("phone")
    public String phone;
    /**
     * Unset, type goes out as 0.
     */
    @Expose
    @SerializedName("type")
    public int type;

    public BindPhoneParams(String openId) {
        super(openId, "ThirdParty/BindPhoneNumber");
    }
}
