/*
 * Requests a person's work posts from User/PersonalCards010100. The constructor fills the viewer's
 * ids and sets type to personal. The caller sets personal_id, offset, limit and cursor.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:个人的作品动态
 */
public class UserPostParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "type")
    public String type;

    /**
     * The person whose posts are shown, sent as personal_id.
     */
    @Expose
    @SerializedName(value = "personal_id")
    public String targetUserId;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    @Expose
    @SerializedName(value = "cursor")
    public int cursor;

    public UserPostParams(String server) {
        super(server, "User/PersonalCards010100");
        userId = App.getInstance().getServiceManager().getUserId();
        // Type is set to personal here, but because it is a public field a caller can still
        // overwrite it after construction.
        type = "personal";
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
