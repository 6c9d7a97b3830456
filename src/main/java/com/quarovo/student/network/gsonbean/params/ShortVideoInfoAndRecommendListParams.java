/*
 * Request body for a short video's details together with a recommended list. It names the post and
 * the video, a limit, and a list of post ids sent as "except_cards_id"; user and session ids are
 * preset from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

/**
 * 短视频详情列表参数实体类
 */
public class ShortVideoInfoAndRecommendListParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "cards_id")
    public String postId;

    @Expose
    @SerializedName(value = "vod_id")
    public String videoId;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    /**
     * Kept as a list so several post ids go out as one JSON array; null unless the caller supplies
     * it.
     */
    @Expose
    @SerializedName(value = "except_cards_id")
    public ArrayList<String> exceptPostIds;

    public ShortVideoInfoAndRecommendListParams(String tag) {
        super(tag, "Cards/shortVideoCardsInfoAndRecommendList");
    }

}
