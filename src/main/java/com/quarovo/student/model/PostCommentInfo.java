package com.quarovo.student.model;

import com.google.a.a.c_2;

import java.util.ArrayList;

/**
 * type has no key annotation; it holds TYPE_FIRST or TYPE_SECOND.
 */
public class PostCommentInfo
{
    public int type;

    public static final int TYPE_FIRST = 0;

    /**
     * Replies nest as the same type in discussList.
     */
    public static final int TYPE_SECOND = 1;

    @c_2(a="cards_id")
    public String postId;

    @c_2(a="cards_discuss_id")
    public String id;

    @c_2(a="is_like")
    public int isLike;

    @c_2(a="like_num")
    public int likeNum;

    @c_2(a="zan_user_id_arr")
    public String likeIdStr;

    @c_2(a="content")
    public String content;

    @c_2(a="create_at")
    public long releaseTime;

    @c_2(a="user_id")
    public String userId;

    @c_2(a="nick_name")
    public String nickName;

    @c_2(a="user_type")
    public int userType;

    @c_2(a="portrait")
    public String authorPortrait;

    @c_2(a="par_id")
    public String parentId;

    @c_2(a="discuss_user_id")
    public String discussUserId;

    @c_2(a="discuss_nick_name")
    public String discussNickName;

    @c_2(a="discuss_user_type")
    public int discussUserType;

    /**
     * This list starts empty rather than null; each entry may hold its own discussList.
     */
    @c_2(a="discuss")
    public ArrayList<PostCommentInfo> discussList = new ArrayList<>();
}
