/*
 * Builds the detail request for one work. The constructor fixes the route and copies the ids, and
 * the caller assigns zp_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class WorksDetailParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    /**
     * This is left null by the constructor; the argument passed in is not copied here.
     */
    @Expose
    @SerializedName("zp_id")
    public String worksId;

    public WorksDetailParams(String wordId) {
        super(wordId, "Zuopin/info020302");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
