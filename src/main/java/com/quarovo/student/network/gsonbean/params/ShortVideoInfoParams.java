/*
 * Request body for one short video's details, addressed by postId (sent as "cards_id") and videoId
 * (sent as "vod_id"). It matches the info-and-recommend request without the limit and the
 * exclusion list.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 短视频详情参数实体类
 */
public class ShortVideoInfoParams extends PostRequest {

    /**
     * Preset from App when the object is built.
     */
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
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShortVideoInfoParams(String tag) {
        super(tag, "Cards/shortVideoCardsInfo");
    }

}
