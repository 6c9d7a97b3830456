/*
 * Request parameters for User/update, sending password and new_password with the user and session
 * ids.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ModifyPswParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    @SerializedName(value = "password")
    @Expose
    public String password;
    /**
     * passwordNew goes out as new_password beside password; userId has no default and must be
     * assigned.
     */
    @SerializedName(value = "new_password")
    @Expose
    public String passwordNew;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ModifyPswParams(String baseUrl) {
        super(baseUrl, "User/update");
    }
}
