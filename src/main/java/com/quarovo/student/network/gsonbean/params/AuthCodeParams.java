/*
 * Request for "Public/sendSMS" that asks for a code to be sent to a phone number, tagged with one
 * of the three TYPE_ constants; user and session ids come from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class AuthCodeParams extends PostRequest {

    public static final int TYPE_REGISTER = 1;  //注册
    public static final int TYPE_FORGOT_PASSWORD = 2;   //忘记密码
    public static final int TYPE_CHANGE_PHONE = 3;  //换绑手机号码

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("phone_num")
    public String phoneNumber;
    /**
     * Not checked against the constants; an unset type goes out as 0, which none of them use.
     */
    @Expose
    @SerializedName("type")
    public int type;

    public AuthCodeParams(String openId) {
        super(openId, "Public/sendSMS");
    }
}
