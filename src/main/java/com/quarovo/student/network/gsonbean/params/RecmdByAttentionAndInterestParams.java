/*
 * Builds the body for "Recommend/recommendByAttentionAndInterest", carrying only the current user
 * and session ids.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 根据关注和兴趣获取推荐
 *
 */

public class RecmdByAttentionAndInterestParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    /**
     * Both ids are copied when the object is created, so the request reflects the user and session
     * current at that moment, not at sending time.
     */
    public RecmdByAttentionAndInterestParams(String url) {
        super(url, "Recommend/recommendByAttentionAndInterest");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
