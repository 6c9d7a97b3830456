/*
 * Wraps RongIM calls that change or read a conversation's notification status and that clear a
 * conversation's messages. Each static method passes the conversation type and target id to
 * RongIM.getInstance(), and results come back asynchronously through a
 * RongIMClient.ResultCallback. setNotification supplies its own callback, which logs the status it
 * receives and shows a toast on failure. The other two methods hand the caller's callback straight
 * through.
 */
package com.quarovo.student.ui.im.utils;

import android.content.Context;

import com.quarovo.student.R;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationTools {
    private static final String logTag = "ConversationTools";

    /**
     * A true msgNotify selects DO_NOT_DISTURB and a false one selects NOTIFY.
     */
    public static void setNotification(final Context context, Conversation.ConversationType
            conversationType, String targetId, boolean msgNotify) {
        Conversation.ConversationNotificationStatus status;
        if (msgNotify) {
            status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        } else {
            status = Conversation.ConversationNotificationStatus.NOTIFY;
        }

        //设置新消息通知
        RongIM.getInstance().setConversationNotificationStatus(conversationType,
                targetId, status,
                new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The raw ResultCallback hands over an Object, so it is cast to the
                        // notification status enum before logging.
                        handleNotificationStatus((Conversation.ConversationNotificationStatus) object);
                    }

                    public void handleNotificationStatus(Conversation.ConversationNotificationStatus status) {
                        if (status
                                == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                            AppLog.info(logTag, "----->onSuccess setMsgNotify false");
                        } else if (status
                                == Conversation.ConversationNotificationStatus.NOTIFY) {
                            AppLog.info(logTag, "----->onSuccess setMsgNotify true");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // On failure it only logs and shows the setting_failed toast; the method
                        // returns void and takes no callback, so the caller learns nothing of the
                        // outcome.
                        AppLog.error(logTag, "----->onError setMsgNotify");
                        ToastUtils.show(context, R.string.setting_failed);
                    }
                });

    }

    /**
     * Passes the caller's callback straight to RongIM; context is not used.
     */
    public static void getNotificationStatus(Context context, Conversation.ConversationType
            conversationType, String targetId, RongIMClient.ResultCallback<Conversation
            .ConversationNotificationStatus> callback) {

        //获取个人或群组会话免打扰状态

        RongIM.getInstance().getConversationNotificationStatus(conversationType,
                targetId, callback);
    }

    /**
     * context is not used; the caller's callback receives the Boolean result from RongIM.
     */
    public static void clearMessages2(Context context, Conversation.ConversationType
            conversationType, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        //清空某一会话的所有消息
        //conversationType ：会话类型。
        //targetId ：目标 Id。根据不同的 conversationType，可能是用户 Id、讨论组 Id、群组 Id 或聊天室 Id。
        //callback ：清除会话消息的回调。

        RongIM.getInstance().clearMessages(conversationType, targetId, callback);
    }
}
