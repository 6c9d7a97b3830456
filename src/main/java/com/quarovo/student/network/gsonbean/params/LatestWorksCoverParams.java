/*
 * Request parameters for Zuopin/newZuopinCover020100, carrying the current user and session ids,
 * both read from app-wide state at construction, so it can be sent as soon as it is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LatestWorksCoverParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LatestWorksCoverParams(String baseUrl) {
        super(baseUrl, "Zuopin/newZuopinCover020100");
    }
}
