/*
 * Request for "Public/CheckCode" that verifies an SMS code with its code_session for a phone
 * number and a purpose type; user_id is caller-set and session_id comes from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CheckCodeParams extends PostRequest {

    public static final int TYPE_REGISTER = 1;  //注册
    public static final int TYPE_FORGOT_PSW = 2;    //忘记密码
    public static final int TYPE_BIND_PHONE = 3;    //绑定手机号

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("code_session")
    public String codeSession;
    @Expose
    @SerializedName("phone")
    public String phone;
    /**
     * Expected to hold a TYPE_ constant; note that 3 here is TYPE_BIND_PHONE while AuthCodeParams
     * uses 3 for TYPE_CHANGE_PHONE.
     */
    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public CheckCodeParams(String openId) {
        super(openId, "Public/CheckCode");
    }
}
