/*
 * Requests a page of videos from Video/lists. user_id comes from the service manager, and the
 * caller sets offset and limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 视频列表
 */
public class VideoListParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public VideoListParams(String server) {
        super(server, "Video/lists");

        // Read once here, so build a new object if the logged-in user changes.
        userId = App.getInstance().getServiceManager().getUserId();
    }

}
