/*
 * Request body that lists works of the author named by authorId, sent next to user_id, which is
 * the current user from App. The paging fields limit, offset and cursor are all sent, each as 0
 * unless set.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 获取用户作品列表参数实体类
 */
public class SimpleWorksListByUserIdParams extends PostRequest {

    @Expose
    @SerializedName(value = "author_id")
    public String authorId;

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    /**
     * An int sent alongside offset; both go out even if the caller sets only one.
     */
    @Expose
    @SerializedName(value = "cursor")
    public int cursor;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public SimpleWorksListByUserIdParams(String tag) {
        super(tag, "Zuopin/simpleListByUserId");
    }

}
