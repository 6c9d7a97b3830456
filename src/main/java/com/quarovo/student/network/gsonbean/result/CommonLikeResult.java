/*
 * Reply to a like action. Gson fills isLike and likeNum from the reply. The caller sets likeType
 * to one of the seven constants and sets targetId, so the result records what was liked.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class CommonLikeResult extends CommonResult {

    // 点赞类型
    public static final int LIKE_WORKS = 0x1; // 作品
    public static final int LIKE_POST = 0x2; // 帖子
    public static final int LIKE_ANSWER = 0x3; // 解答
    public static final int LIKE_WORKS_COMMENT = 0x4; // 作品评论
    public static final int LIKE_POST_COMMENT = 0x5; // 帖子评论
    public static final int LIKE_NEWS_COMMENT = 0x6; // 资讯评论
    public static final int LIKE_ANSWER_COMMENT = 0x7; // 解答评论

    public int likeType;
    public String targetId;
    // 是否已经点过赞
    @SerializedName("is_like")
    public int isLike;
    // 点赞数量
    @SerializedName("like_num")
    public int likeNum;

    /**
     * Prints all four fields, quoting targetId, for logging.
     */
    @Override
    public String toString() {
        return "CommonLikeResult{" +
                "likeType=" + likeType +
                ", targetId='" + targetId + '\'' +
                ", isLike=" + isLike +
                ", likeNum=" + likeNum +
                '}';
    }
}
