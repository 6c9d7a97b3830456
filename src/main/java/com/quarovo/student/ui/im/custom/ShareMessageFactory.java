/*
 * Builds the RongIM message content to send for a CommonShareChatInfo and provides a localized
 * label for each share type. Types 0 and 9 become WordMessage and every other type becomes
 * OtherMessage. These type numbers are the ones WordMessageProvider and OtherMessageProvider later
 * check to choose the cover, label and target page.
 */
package com.quarovo.student.ui.im.custom;

import android.content.Context;

import com.quarovo.student.R;
import com.quarovo.student.ui.share.CommonShareChatInfo;

import io.rong.imlib.model.MessageContent;

public class ShareMessageFactory {

    /**
     * Maps desc to content and imgUrl to cover. WordMessage has no userType, so that value is
     * dropped for types 0 and 9.
     */
    public MessageContent createMessage(CommonShareChatInfo shareInfo) {

        // 0: 字库, 9: 我的字库
        if (shareInfo.type == 0 || shareInfo.type == 9) {
            WordMessage wordMessage = new WordMessage();
            wordMessage.id = shareInfo.id;
            wordMessage.title = shareInfo.title;
            wordMessage.content = shareInfo.desc;
            wordMessage.cover = shareInfo.imgUrl;
            wordMessage.type = shareInfo.type;
            return wordMessage;
        }

        // Every type other than 0 and 9 ends here, including unknown ones, which
        // OtherMessageProvider sends to the needs-update page when tapped.
        OtherMessage otherMessage = new OtherMessage();
        otherMessage.id = shareInfo.id;
        otherMessage.title = shareInfo.title;
        otherMessage.content = shareInfo.desc;
        otherMessage.cover = shareInfo.imgUrl;
        otherMessage.type = shareInfo.type;
        otherMessage.userType = shareInfo.userType;

        return otherMessage;
    }

    /**
     * Types 0 and 9 share word_tag; an unmatched type returns the empty string it started with.
     */
    public String getTypeLabel(Context context, int type) {

        String resultStr = "";
        if (type == 0) {
            resultStr = context.getString(R.string.word_tag);
        } else if (type == 9) {
            resultStr = context.getString(R.string.word_tag);
        } else if (type == 1) {
            // 作品
            resultStr = context.getString(R.string.works_tag);
        } else if (type == 2) {
            // 动态
            resultStr = context.getString(R.string.post_tag);
        } else if (type == 5) {
            // 话题
            resultStr = context.getString(R.string.topic_tag);
        } else if (type == 3) {
            // 拍品
            resultStr = context.getString(R.string.auction_tag);
        } else if (type == 7) {
            // 新闻
            resultStr = context.getString(R.string.news_tag);
        } else if (type == 6) {
            // 拍卖会
            resultStr = context.getString(R.string.auction_session_tag);
        } else if (type == 4) {
            // 用户
            resultStr = context.getString(R.string.user_tag);
        } else if (type == 8) {
            // 视频
            resultStr = context.getString(R.string.video_tag);
        } else if (type == 10) {
            // 链接
            resultStr = context.getString(R.string.link_tag);
        } else if (type == 11) {
            // 问题
            resultStr = context.getString(R.string.question_tag);
        } else if (type == 12) {
            // 回答
            resultStr = context.getString(R.string.answer_tag);
        } else if (type == 13) {
            // 装裱
            resultStr = context.getString(R.string.mount_tag);
        }

        return resultStr;
    }

}
