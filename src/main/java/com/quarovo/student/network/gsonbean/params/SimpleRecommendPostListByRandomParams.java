/*
 * Request body for "Cards/simpleRecommendCardsListByRandom", carrying a limit and an isVideo flag
 * besides the preset user and session ids. No offset is sent.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 推荐的用户帖子列表参数实体类
 */
public class SimpleRecommendPostListByRandomParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    /**
     * Starts at 0 and is sent as that unless the caller changes it.
     */
    @Expose
    @SerializedName(value = "is_video")
    public int isVideo = 0;

    public SimpleRecommendPostListByRandomParams(String tag) {
        super(tag, "Cards/simpleRecommendCardsListByRandom");
    }
}
