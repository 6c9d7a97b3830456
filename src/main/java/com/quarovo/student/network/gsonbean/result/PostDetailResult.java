/*
 * Post detail response mapping cards_info to the post, recommend_list to related posts that may be
 * null, and an integer cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PostDetailInfo;
import com.quarovo.student.model.PostInfo;

import java.util.List;

/**
 * 帖子|帖子详情
 *
 */
public class PostDetailResult extends CommonResult {
    @SerializedName("cards_info")
    public PostDetailInfo postInfo;

    @SerializedName("recommend_list")
    public List<PostInfo> recommendList;

    @SerializedName("cursor")
    public int cursor;
}
