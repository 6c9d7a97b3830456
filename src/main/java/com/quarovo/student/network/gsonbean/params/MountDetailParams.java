/*
 * Request parameters for Mounting/info, fetching one record by id for the current user and
 * session.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class MountDetailParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    /**
     * mountId is sent under the plain key id; user and session ids are captured from app-wide
     * state when the object is constructed.
     */
    @SerializedName(value = "id")
    @Expose
    public String mountId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public MountDetailParams(String baseUrl) {
        super(baseUrl, "Mounting/info");
    }
}
