/*
 * Gson model of a comment: its author, the user it replies to, text, like state and count, and
 * replies in discussList. The replies use this same class, so they can nest as deep as the payload
 * goes.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonCommentInfo{
    /**
     * The values 0 and 1 for the local type field; since type defaults to 0, an unset comment
     * counts as TYPE_FIRST.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    @SerializedName("discuss_id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("portrait")
    public String authorPortrait;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("user_type")
    public int userType;

    @SerializedName("par_id")
    public String parentId;
    @SerializedName("discuss_user_id")
    public String discussUserId;
    @SerializedName("discuss_nick_name")
    public String discussNickName;
    @SerializedName("discuss_user_type")
    public int discussUserType;

    @SerializedName("content")
    public String content;

    @SerializedName("discuss")
    public List<CommonCommentInfo> discussList;

    @SerializedName("is_like")
    public int isLike;
    @SerializedName("create_at")
    public long releaseTime;
    @SerializedName("like_num")
    public int likeNum;

    /**
     * These four fields have no SerializedName, so they keep their defaults (true, 0, null, 0)
     * unless set in code or sent under these exact names.
     */
    public boolean hasDivider = true;
    public int type;
    public String targetId;
    public int commentType;
}
