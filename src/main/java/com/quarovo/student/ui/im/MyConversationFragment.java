/*
 * Extends the RongIM conversation screen. After the view is created, the conversation type and
 * targetId are read from the fragment's Uri. A custom message adapter then changes each row after
 * the default binding. In group chats it prefixes the sender title, using the master prefix when
 * the sender equals the target id and the member prefix otherwise. It also shows a user-type icon
 * beside sent or received messages, filled asynchronously through UserProviderTools.
 */
package com.quarovo.student.ui.im;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarovo.student.R;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.ui.im.callback.ContactInfoCallback2;
import com.quarovo.student.ui.im.utils.UserProviderTools;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.UserTypeUtils;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

public class MyConversationFragment extends ConversationFragment {

    private static final String TAG = "MyConversationFragment";

    private Context context;
    private String targetUserId;
    private boolean isGroup;
    private UserProviderTools userProviderTools;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    //初始化数据
    private void initData() {
        userProviderTools = new UserProviderTools(this.context);
        Uri uri = getUri();
        // The last path segment is upper-cased and matched to the enum, so a segment of group
        // gives GROUP. A segment with no matching constant makes valueOf throw
        // IllegalArgumentException.
        Conversation.ConversationType cType = Conversation.ConversationType.valueOf(uri.getLastPathSegment()
                .toUpperCase(Locale.ROOT));
        isGroup = Conversation.ConversationType.GROUP.equals(cType);
        targetUserId = uri.getQueryParameter("targetId");
        AppLog.info(TAG, "----->uri: " + uri);
        AppLog.info(TAG, "----->isGroup: " + isGroup);
        AppLog.info(TAG, "----->mTargetUserId: " + targetUserId);
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Makes the conversation screen use ConversationMessageAdapter instead of the default
        // adapter.
        return new ConversationMessageAdapter(context);
    }

    /**
     * 内部类 自定义message
     */
    class ConversationMessageAdapter extends MessageListAdapter {

        public ConversationMessageAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindView(View v, int position, UIMessage data) {
            super.bindView(v, position, data);
            AppLog.error(TAG, "----->bindView： " + position);
            String senderUserId = data.getSenderUserId();
            AppLog.info(TAG, "----->SenderUserId: " + senderUserId);
            if (isGroup) {//群聊
                TextView tv = v.findViewById(R.id.rc_title);
                if (tv != null) {
                    String oldName = tv.getText().toString();
                    // With an empty targetUserId the title is left without any prefix.
                    if (!TextUtils.isEmpty(targetUserId)) {
                        if (TextUtils.equals(targetUserId, senderUserId)) {
                            tv.setText(getString(R.string.group_master_prefix, oldName));
                        } else {
                            tv.setText(getString(R.string.group_member_prefix, oldName));
                        }
                    }
                }
            }
            try {
                ImageView ivLeftType = v.findViewById(R.id.left_type_icon);
                ImageView ivRightType = v.findViewById(R.id.right_type_icon);
                // Both icons are hidden first because rows are reused, and only the icon for this
                // message's direction is shown again.
                ivLeftType.setVisibility(View.GONE);
                ivRightType.setVisibility(View.GONE);
                if (data.getMessageDirection() == Message.MessageDirection.SEND) {//自己发
                    ivRightType.setVisibility(View.VISIBLE);
                    setPortrait(ivRightType, senderUserId);
                } else {//收到
                    // Received information notifications return early, so they keep both icons
                    // hidden.
                    if (data.getMessage() != null && data.getMessage().getContent() instanceof InformationNotificationMessage) {
                        return;
                    }
                    ivLeftType.setVisibility(View.VISIBLE);
                    setPortrait(ivLeftType, senderUserId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setPortrait(final ImageView v, String senderUserId) {
            // The callback sets the user-type icon on the ImageView passed in, using the user type
            // and id from the returned contact info.
            userProviderTools.fetchUserInfo(senderUserId, new ContactInfoCallback2() {
                @Override
                public void onGetDBUserInfo(ContactUserInfo contactUserInfo) {
                    AppLog.info(TAG, "----->setPortraitType onGetDBUserInfo: " + contactUserInfo.nickName);
                    UserTypeUtils.setPortraitType(v, contactUserInfo.userType, contactUserInfo.userId);
                }
            });
        }

    }

}
