/*
 * Requests one topic's information from Topic/info with paging. The caller sets topic_id, user_id,
 * offset and limit, while type and is_recommend start at 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 *网络请求:话题信息
 */
public class TopicDetailParams extends PostRequest {

    @Expose
    @SerializedName("topic_id")
    public String topicId;  // 话题id

    @Expose
    @SerializedName("user_id")
    public String userId;    // 用户id

    /**
     * The explicit 0 initializers match Java's int default; they only document the value sent when
     * the caller sets nothing.
     */
    @Expose
    @SerializedName("type")
    public int type = 0;

    @Expose
    @SerializedName("is_recommend")
    public int isRecommend = 0;

    @Expose
    @SerializedName("offset")
    public int offset;      // 起始偏移量

    @Expose
    @SerializedName("limit")
    public int limit;       // 每页数量

    public TopicDetailParams(String server) {
        super(server, "Topic/info");
    }
}
