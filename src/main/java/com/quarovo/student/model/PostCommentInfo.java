/*
 * Holds one comment on a post as read from JSON, together with its replies: discussList holds
 * further PostCommentInfo objects that Gson parses the same way.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostCommentInfo
{
    public int type;

    public static final int TYPE_FIRST = 0;

    public static final int TYPE_SECOND = 1;

    @SerializedName("cards_id")
    public String postId;

    @SerializedName("cards_discuss_id")
    public String id;

    @SerializedName("is_like")
    public int isLike;

    @SerializedName("like_num")
    public int likeNum;

    /**
     * Read from "zan_user_id_arr" as a single String, not as a list.
     */
    @SerializedName("zan_user_id_arr")
    public String likeIdStr;

    @SerializedName("content")
    public String content;

    @SerializedName("create_at")
    public long releaseTime;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("portrait")
    public String authorPortrait;

    @SerializedName("par_id")
    public String parentId;

    @SerializedName("discuss_user_id")
    public String discussUserId;

    @SerializedName("discuss_nick_name")
    public String discussNickName;

    @SerializedName("discuss_user_type")
    public int discussUserType;

    /**
     * Starts empty, so a comment without a "discuss" key still has a non-null reply list.
     */
    @SerializedName("discuss")
    public ArrayList<PostCommentInfo> discussList = new ArrayList<>();
}
