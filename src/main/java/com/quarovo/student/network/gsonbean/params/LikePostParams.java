/*
 * Request parameters for Cards/LikeCards, naming one item by cards_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LikePostParams extends PostRequest {
    @SerializedName(value = "cards_id")
    @Expose
    public String postId;
    /**
     * Unlike the comment-like requests, userId is not defaulted here, so the caller must assign
     * it; session_id is filled automatically.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LikePostParams(String baseUrl) {
        super(baseUrl, "Cards/LikeCards");
    }
}
