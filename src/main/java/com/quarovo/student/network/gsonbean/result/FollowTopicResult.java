/*
 * Result of a topic follow action: the topic ID, its follow count, and is_follow kept as an int
 * rather than a boolean.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 关注话题
 *
 */
public class FollowTopicResult extends CommonResult {
    @SerializedName("topic_id")
    public String followTopicId;

    @SerializedName("follow_num")
    public int followNum;

    @SerializedName("is_follow")
    public int isFollow;
}
