/*
 * Builds the body for "User/register" from a user name, password, code and code session, all set
 * by the caller; the constructor fills no ids.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class RegisterParams extends PostRequest {
    /**
     * Static string keys; Gson skips static fields by default, so none of them is written into the
     * request body.
     */
    public static final String KEY_PHONE        = "phoneNumber";
    public static final String KEY_PASSWORD     = "pswEncode";
    public static final String KEY_AUTH_CODE    = "authCode";
    public static final String KEY_CODE_SESSION = "codeSession";

    @Expose
    @SerializedName("user_name")
    public String              userName;
    @Expose
    @SerializedName("password")
    public String              password;
    @Expose
    @SerializedName("code")
    public String              code;
    @Expose
    @SerializedName("code_session")
    public String              codeSession;

    public RegisterParams(String url) {
        super(url, "User/register");
    }
}
