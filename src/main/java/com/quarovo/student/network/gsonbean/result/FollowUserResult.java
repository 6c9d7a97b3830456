/*
 * Result of a user follow action; follow_user_fans lands in followNum, and is_follow is an int, as
 * in FollowTopicResult.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 关注用户
 *
 */
public class FollowUserResult extends CommonResult {
    @SerializedName("follow_user_id")
    public String followUserId;

    @SerializedName("follow_user_fans")
    public int followNum;

    @SerializedName("is_follow")
    public int isFollow;
}
