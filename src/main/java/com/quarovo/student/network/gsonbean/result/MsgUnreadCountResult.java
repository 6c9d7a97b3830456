/*
 * Holds unread counts for each message category, each an int that stays 0 when its key is missing.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 消息未读数
 *
 */
public class MsgUnreadCountResult extends CommonResult {
    @SerializedName("msg_auction_unread_num")
    public int msgAuctionUnreadCnt;

    @SerializedName("msg_teacher_unread_num")
    public int msgTeacherUnreadCnt;

    @SerializedName("msg_comment_unread_num")
    public int msgCommentUnreadCnt;

    /**
     * The msg_request key is read into a field named for applications, so the JSON key and the
     * field name differ.
     */
    @SerializedName("msg_request_unread_num")
    public int msgApplyUnreadCnt;

    @SerializedName("msg_like_unread_num")
    public int msgLikeUnreadCnt;

    @SerializedName("msg_system_unread_num") // 系统通知
    public int msgSystemUnreadCnt;
}
