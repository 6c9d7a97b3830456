/*
 * Request body for a password reset, sent to "User/forget". It carries the user name, the new
 * password, a code and its code session.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class ResetPswParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_name")
    public String userName;

    @Expose
    @SerializedName(value = "password")
    public String password;

    @Expose
    @SerializedName(value = "code")
    public String code;

    @Expose
    @SerializedName(value = "code_session")
    public String codeSession;

    /**
     * No user or session id is preset here, so all four fields stay null until the caller assigns
     * them.
     */
    public ResetPswParams(String tag) {
        super(tag, "User/forget");
    }
}
