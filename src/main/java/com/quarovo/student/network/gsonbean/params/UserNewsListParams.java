/*
 * Requests a page of news items by one author from Information/userInformationList. The viewer's
 * user and session ids come from the app, and the caller sets author_id, paging and source.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:用户的资讯列表
 */
public class UserNewsListParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    /**
     * The author whose items are listed goes out as author_id, separate from the viewer's user_id.
     */
    @Expose
    @SerializedName(value = "author_id")
    public String targetUserId;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    /**
     * Cursor is sent together with offset and limit; all three default to 0.
     */
    @Expose
    @SerializedName(value = "cursor")
    public int cursor;

    // 一个是详情的，one，一个是列表的，list
    @Expose
    @SerializedName(value = "source")
    public String source;

    public UserNewsListParams(String server) {
        super(server, "Information/userInformationList");

        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
