/*
 * Holds a recommended user's id, type, portrait, nickname, introduction and follow flag, each
 * filled by Gson from the JSON key named beside it.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class RecmdUserInfo
{
    @SerializedName("user_id")
    public String userId;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("portrait")
    public String portrait;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("is_follow")
    public int isFollow;
}
