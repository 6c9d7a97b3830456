/*
 * Builds the body of a "Video/userEvaluate" POST. The user and session ids are captured when the
 * object is built, and the caller supplies the video id, a rating and the text.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CommentVideoParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("video_series_id")
    public String videoId;
    /**
     * The rating is sent under the JSON key "score" and is 0 if the caller never sets it.
     */
    @Expose
    @SerializedName("score")
    public int star;
    @Expose
    @SerializedName("content")
    public String content;

    public CommentVideoParams(String requestCode) {
        super(requestCode, "Video/userEvaluate");
    }
}
