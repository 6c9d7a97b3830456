package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 帖子详情：PostInfo 及一页评论。
 */
public class PostDetailInfo extends PostInfo {

    @SerializedName("discuss_list")
    public ArrayList<CommonCommentInfo> commentList;//一页评论
}
