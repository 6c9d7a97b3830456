/*
 * Request parameters for Index/ranking, holding the current user and session ids, both read from
 * app-wide state at construction, so no fields need setting.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class HomeRankParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public HomeRankParams(String baseUrl) {
        super(baseUrl, "Index/ranking");
    }
}
