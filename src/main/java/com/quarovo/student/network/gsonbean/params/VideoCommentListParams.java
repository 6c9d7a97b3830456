/*
 * Requests a page of comments for one video series from Video/getEvaluateList. user_id is filled
 * from the service manager, and the caller sets video_series_id, offset and limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 视频评论列表
 */
public class VideoCommentListParams extends PostRequest {

    // 用户id

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    // 视频id

    @Expose
    @SerializedName(value = "video_series_id")
    public String videoId;

    // 起始位置

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    // 条数

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public VideoCommentListParams(String server) {
        super(server, "Video/getEvaluateList");

        // No session id is sent with this request; only the user id is filled.
        userId = App.getInstance().getServiceManager().getUserId();
    }

}
