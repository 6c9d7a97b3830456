/*
 * Builds the body of a "Video/userCollect" POST. The user and session ids are taken when the
 * object is created, and the caller sets the video id sent as "video_series_id".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CollectVideoParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("video_series_id")
    public String videoId;

    public CollectVideoParams(String requestCode) {
        super(requestCode, "Video/userCollect");
    }
}
