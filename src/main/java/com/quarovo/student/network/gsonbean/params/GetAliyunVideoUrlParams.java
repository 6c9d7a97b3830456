/*
 * Request parameters for AliyunVod/getPlayInfo, asking for play info of one video by its vod_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class GetAliyunVideoUrlParams extends PostRequest {
    /**
     * User and session ids are both read from app-wide holders when the object is constructed, so
     * the caller just sets videoId.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "vod_id")
    @Expose
    public String videoId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public GetAliyunVideoUrlParams(String baseUrl) {
        super(baseUrl, "AliyunVod/getPlayInfo");
    }
}
