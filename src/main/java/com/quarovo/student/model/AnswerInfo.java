/*
 * Gson model of one answer: its author, text, image URLs, creation time, and counts of likes,
 * comments and forwards.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnswerInfo {
    @SerializedName("answer_id")
    public String answerId;
    @SerializedName("author_user_id")
    public String authorId;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("nick_name")
    public String authorName;
    @SerializedName("user_type")
    public int userType;
    @SerializedName("create_at")
    public long createTime;
    /**
     * isFollow and isLike are raw ints taken from the payload, not booleans.
     */
    @SerializedName("is_follow")
    public int isFollow;
    @SerializedName("is_like")
    public int isLike;
    @SerializedName("content")
    public String content;
    @SerializedName("pic_url")
    public ArrayList<String> images;
    @SerializedName("like_num")
    public int likeNum;
    @SerializedName("comment_num")
    public int commentNum;
    @SerializedName("transmit_num")
    public int transmitNum;
}
