/*
 * Request parameters for Video/getVideoUrl, asking for a video by chapter id rather than by a
 * video id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class GetVideoUrlParams extends PostRequest {
    /**
     * User and session ids come from app-wide state at construction; the caller sets chapterId.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "chapter_id")
    @Expose
    public String chapterId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public GetVideoUrlParams(String baseUrl) {
        super(baseUrl, "Video/getVideoUrl");
    }
}
