/*
 * Builds the paged request for works listed under hot comments. The constructor sets the route and
 * the ids, and the caller sets cursor, offset and limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 热门点评作品列表
 */
public class WorksListForHotCommentParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;//	用户ID
    @Expose
    @SerializedName("session_id")
    public String sessionId;//	Session ID
    /**
     * The three paging ints default to 0 when the caller does not assign them, and each is sent as
     * its own key.
     */
    @Expose
    @SerializedName("cursor")
    public int cursor;// 当前位置
    @Expose
    @SerializedName("offset")
    public int offset;// 偏移量
    @Expose
    @SerializedName("limit")
    public int limit;// 每页个数

    public WorksListForHotCommentParams(String authorId) {
        super(authorId, "Zuopin/zuopinListForHotComment");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
