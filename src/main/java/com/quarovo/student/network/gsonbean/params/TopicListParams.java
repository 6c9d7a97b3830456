/*
 * Requests a page of topics from Topic/lists. Every field is set by the caller, and type picks the
 * sort order from the constants here.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 *网络请求:话题列表
 */
public class TopicListParams extends PostRequest {

    /**
     * TYPE_HOT is 0 and public for callers to use; TYPE_LATEST is 1 and private to this class.
     */
    public static final int TYPE_HOT = 0;          // 最热
    private static final int TYPE_LATEST = 1;       // 最新

    @Expose
    @SerializedName("user_id")
    public String userId;    // 用户id

    /**
     * An int flag for excluding closed topics; it is 0 unless the caller sets it.
     */
    @Expose
    @SerializedName("exclude_close")
    public int isExcludeClose;    // 是否排除已关闭的话题

    @Expose
    @SerializedName("type")
    public int type;        // 排序类型 最热/最新

    @Expose
    @SerializedName("offset")
    public int offset;      // 起始偏移量

    @Expose
    @SerializedName("limit")
    public int limit;       // 每页数量

    public TopicListParams(String server) {
        super(server, "Topic/lists");
    }
}
