/*
 * Fetches the details of one video series from Video/info, with user_id filled at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 视频详情
 */
public class VideoDetailParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    /**
     * The generic name id goes out as video_series_id.
     */
    @Expose
    @SerializedName(value = "video_series_id")
    public String id;

    public VideoDetailParams(String server) {
        super(server, "Video/info");

        userId = App.getInstance().getServiceManager().getUserId();
    }

}
