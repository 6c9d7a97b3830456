/*
 * Request parameters for User/login, sending user_name and password and declaring no user or
 * session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class LoginParams extends PostRequest {
    @SerializedName(value = "user_name")
    @Expose
    public String userName;
    /**
     * Sent exactly as assigned; nothing here transforms it.
     */
    @SerializedName(value = "password")
    @Expose
    public String password;

    public LoginParams(String baseUrl) {
        super(baseUrl, "User/login");
    }
}
