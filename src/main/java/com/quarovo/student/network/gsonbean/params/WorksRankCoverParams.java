/*
 * Builds the request for a work's first cover. The constructor fills every field it declares from
 * App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 获取作品期初的封面
 */
public class WorksRankCoverParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;//	用户ID
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    /**
     * The id is passed to PostRequest along with the route and is not stored in a field here.
     */
    public WorksRankCoverParams(String id) {
        super(id, "Zuopin/getFirstZpCover");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
