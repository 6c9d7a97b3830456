/*
 * Request for "User/changePhone" that moves the account to a new phone number, proven by an SMS
 * code and its code_session; user_id is caller-set and session_id is read from App at
 * construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ChangePhoneParams extends PostRequest {

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("code_session")
    public String codeSession;
    @Expose
    @SerializedName("phone")
    public String phone;

    public ChangePhoneParams(String openId) {
        super(openId, "User/changePhone");
    }
}
