/*
 * Abstract base for comment-posting requests: subclasses pass their own path through the
 * constructor and inherit the user and session ids read from App plus the comment fields for
 * content, target user, parent, replied comment and a forward flag.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public abstract class BaseCommentParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("discuss_user_id")
    public String discussUserId;
    @Expose
    @SerializedName("par_id")
    public String parentId;
    @Expose
    @SerializedName("reply_comment_id")
    public String replyCommentId;

    /**
     * Explicitly 0, so the flag is sent as 0 unless a caller sets it.
     */
    @Expose
    @SerializedName("is_transmit")
    public int isTransmit = 0;

    public BaseCommentParams(String openId, String urlPath) {
        super(openId, urlPath);
    }
}
