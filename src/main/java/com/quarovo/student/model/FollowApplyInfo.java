/*
 * Gson model of one follow request to a teacher: the requester's profile, when it was made, its
 * outcome code in result, and an optional note in extraMsg.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 导师关注消息
 */

public class FollowApplyInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("teacher_id")
    public String teacherId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("create_at")
    public long timestamp;
    @SerializedName("result")
    public int result;
    @SerializedName("text")
    public String extraMsg;//被拒绝原因或者备注
}
