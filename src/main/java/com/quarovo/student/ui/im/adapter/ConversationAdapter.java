/*
 * Binds Rong IM Conversation objects into conversation-list rows, building on the project's
 * BaseAdapter, which supplies mContext and mDataList. For each row the holder fills in the title,
 * the time, the portrait, an unread badge and a do-not-disturb icon. It then builds a one-line
 * preview: a red-tagged draft when a draft exists, and otherwise a label taken from the latest
 * message's type. In group chats that label also gets a sender prefix and a mention tag. The type
 * icon is a fixed drawable for groups and is looked up asynchronously through UserProviderTools
 * for other conversations. Taps go to an optional ItemClickListener, and long presses open the row
 * view's context menu.
 */
package com.quarovo.student.ui.im.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.ui.im.callback.ContactInfoCallback;
import com.quarovo.student.ui.im.custom.OtherMessage;
import com.quarovo.student.ui.im.custom.ShareMessageFactory;
import com.quarovo.student.ui.im.custom.WordMessage;
import com.quarovo.student.ui.im.utils.UserProviderTools;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.SpannableUtils;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.UserTypeUtils;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

@SuppressWarnings("deprecation")
public class ConversationAdapter extends BaseAdapter {

    private static final String TAG = ConversationAdapter.class.getSimpleName();

    /**
     * Read once when the adapter is constructed; a group message whose sender equals this id is
     * shown without a name prefix.
     */
    private String currentUserId = App.getInstance().getServiceManager().getUserId();
    private UserProviderTools userProvider;
    private ShareMessageFactory otherMessageFormatter;

    /**
     * The list is raw, but bindData casts every element to Conversation, so it must hold only
     * Conversation objects.
     */
    public ConversationAdapter(Context context, List data, View header) {
        super(context, data, header);

        // Builds the user lookup helper from the context that BaseAdapter holds in mContext.
        userProvider = new UserProviderTools(mContext);
        otherMessageFormatter = new ShareMessageFactory();
    }

    @Override
    public ConversationAdapter.ConversationViewHolder initViewHolder(View itemView, int viewType, boolean isHeaderOrFooterView) {
        // Every view type, header or footer included, gets the same holder class; the flag is
        // passed on so BaseViewHolder can treat those rows differently.
        return createViewHolder(itemView, viewType, isHeaderOrFooterView);
    }

    @Override
    public int getContentViewLayout(int viewType) {
        // The same row layout is returned whatever the view type.
        return R.layout.item_conversation;
    }

    public ConversationAdapter.ConversationViewHolder createViewHolder(View itemView, int viewType, boolean isHeaderOrFooterView) {
        return new ConversationAdapter.ConversationViewHolder(itemView, isHeaderOrFooterView);
    }

    class ConversationViewHolder extends BaseAdapter.BaseViewHolder {

        public TextView unreadBadge;
        public ImageView portrait;
        public ImageView typeIcon;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public ImageView disturbIcon;

        public ConversationViewHolder(View itemView, boolean isHeaderOrFooterView) {
            super(itemView, isHeaderOrFooterView);
        }

        @Override
        public void initView(View itemView) {
            unreadBadge = itemView.findViewById(R.id.unread_tag);
            portrait = itemView.findViewById(R.id.portrait);
            typeIcon = itemView.findViewById(R.id.type_icon);
            nameText = itemView.findViewById(R.id.name);
            contentText = itemView.findViewById(R.id.content);
            timeText = itemView.findViewById(R.id.time);
            disturbIcon = itemView.findViewById(R.id.disturb_icon);
        }

        @Override
        public void bindData(int position) {
            // position is used as given to index mDataList.
            Conversation data = (Conversation)mDataList.get(position);
            Conversation.ConversationType conversationType = data.getConversationType();
            String senderUserId = data.getSenderUserId();
            String targetId = data.getTargetId();
            String senderUserName = data.getSenderUserName();
            int mentionedCnt = data.getMentionedCount();
            String draftStr = data.getDraft();

            AppLog.info(TAG, "------------------------>");
            AppLog.info(TAG, "----->targetId: " + targetId);
            AppLog.info(TAG, "----->senderUserId: " + senderUserId);
            AppLog.info(TAG, "----->senderUserName: " + senderUserName);
            AppLog.info(TAG, "----->mentionedCnt: " + mentionedCnt);
            AppLog.info(TAG, "----->draftStr: " + draftStr);

            // The group branch sets the icon visible again because a recycled row may have been
            // hidden while showing a different conversation. A non-group conversation without a
            // target id hides the icon.
            if(Conversation.ConversationType.GROUP == conversationType) {
                typeIcon.setVisibility(View.VISIBLE);
                typeIcon.setImageResource(R.drawable.type_group_icon);
            } else {
                if(!TextUtils.isEmpty(targetId)) {
                    // The lookup result arrives through a callback, which either sets the type
                    // icon or hides it.
                    loadPortrait(typeIcon, targetId);
                } else {
                    typeIcon.setVisibility(View.GONE);
                }
            }

            nameText.setText(data.getConversationTitle());
            timeText.setText(TimeUtils.formatTime(data.getSentTime()));
            ImageLoader2.Companion.getInstance().loadImage(mContext, data.getPortraitUrl(), portrait);

            int unreadCnt = data.getUnreadMessageCount();
            // INVISIBLE keeps the badge's space in the layout when there are no unread messages,
            // so the row's other views do not shift; AppUtils.formatCount formats the count shown.
            if(unreadCnt > 0) {
                unreadBadge.setVisibility(View.VISIBLE);
                unreadBadge.setText(AppUtils.formatCount(unreadCnt));
            } else {
                unreadBadge.setVisibility(View.INVISIBLE);
            }

            Conversation.ConversationNotificationStatus status = data.getNotificationStatus();
            if(status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                disturbIcon.setVisibility(View.VISIBLE);
            } else {
                disturbIcon.setVisibility(View.GONE);
            }

            // build content text
            if(!TextUtils.isEmpty(draftStr)) { // draft
                // A non-empty draft takes priority over the latest message. The draft text is
                // inserted into the draft_tag string and passed through AndroidEmoji.ensure. A
                // fixed range starting at index 0 with end 4 is then colored red, whatever the
                // draft_tag text is.
                String draftString = mContext.getString(R.string.draft_tag, draftStr);
                SpannableString spannableString = new SpannableString(AndroidEmoji.ensure(draftString));

                SpannableString styledSpan = SpannableUtils.setForegroundColor(spannableString, 0, 4,
                    mContext.getResources().getColor(R.color.text_color_red));
                contentText.setText(styledSpan);
            } else {
                MessageContent messageContent = data.getLatestMessage();
                // Starts empty, so a message of an unrecognized type shows an empty preview in a
                // one-to-one chat; in a group chat it shows only the mention tag, if any.
                String contentStr = "";

                if(messageContent != null) {
                    if(Conversation.ConversationType.GROUP == conversationType) {
                        String prefix = "";
                        // The prefix is added only when the sender has a non-empty name and is not
                        // the current user. Your own group messages and nameless senders therefore
                        // show just the content.
                        if(!TextUtils.isEmpty(senderUserName) && !currentUserId.equals(senderUserId)) { // 非自己发的消息
                            prefix = senderUserName + ": ";
                        }

                        if(messageContent instanceof TextMessage) { // 文本消息
                            AppLog.info(TAG, "----->is TextMessage");

                            // Only text, image and voice messages get the sender prefix;
                            // notification, WordMessage and OtherMessage previews are shown
                            // without it.
                            contentStr = prefix + ((TextMessage)messageContent).getContent();
                        } else if(messageContent instanceof ImageMessage) { // 图片消息
                            AppLog.info(TAG, "----->is ImageMessage");

                            contentStr = prefix + mContext.getString(R.string.image_msg_tag);
                        } else if(messageContent instanceof VoiceMessage) { // 语音消息
                            AppLog.info(TAG, "----->is VoiceMessage");

                            contentStr = prefix + mContext.getString(R.string.voice_msg_tag);
                        } else if(messageContent instanceof InformationNotificationMessage) {
                            AppLog.info(TAG, "----->is InformationNotificationMessage");

                            contentStr = ((InformationNotificationMessage)messageContent).getMessage();
                        } else if(messageContent instanceof WordMessage) {
                            contentStr = mContext.getString(R.string.word_tag);
                        } else if(messageContent instanceof OtherMessage) {
                            // ShareMessageFactory turns the OtherMessage's type field into the
                            // label that is displayed.
                            contentStr = otherMessageFormatter.getTypeLabel(mContext, ((OtherMessage)messageContent).type);
                        } else {
                            AppLog.error(TAG, "----->unknown msg userType");
                        }

                        AppLog.info(TAG, "----->msgStr: " + contentStr);

                        SpannableString spannableString;
                        // When the conversation has unread mentions, the related_tag text is
                        // placed before the content, and the range from index 0 with end 6 is
                        // colored red. Without mentions, the content is shown plain after
                        // AndroidEmoji.ensure.
                        if(mentionedCnt > 0) {// mention tag
                            String tempStr = mContext.getString(R.string.related_tag) + contentStr;
                            spannableString = new SpannableString(AndroidEmoji.ensure(tempStr));
                            spannableString = SpannableUtils.setForegroundColor(spannableString, 0, 6, mContext.getResources().getColor(R.color.text_color_red));
                        } else {
                            spannableString = new SpannableString(AndroidEmoji.ensure(contentStr));
                        }

                        contentText.setText(spannableString);
                    } else {
                        // One-to-one and other non-group conversations map message types the same
                        // way, but without a sender prefix or a mention tag.
                        if(messageContent instanceof TextMessage) { // 文本消息
                            contentStr = ((TextMessage)messageContent).getContent();
                        } else if(messageContent instanceof ImageMessage) { // 图片消息
                            contentStr = mContext.getString(R.string.image_msg_tag);
                        } else if(messageContent instanceof VoiceMessage) { // 语音消息
                            contentStr = mContext.getString(R.string.voice_msg_tag);
                        } else if(messageContent instanceof InformationNotificationMessage) {
                            AppLog.info(TAG, "----->is InformationNotificationMessage");

                            contentStr = ((InformationNotificationMessage)messageContent).getMessage();
                        } else if(messageContent instanceof WordMessage) {
                            contentStr = mContext.getString(R.string.word_tag);
                        } else if(messageContent instanceof OtherMessage) {
                            contentStr = otherMessageFormatter.getTypeLabel(mContext, ((OtherMessage)messageContent).type);
                        } else {
                            AppLog.error(TAG, "----->unknown msg userType");
                        }

                        SpannableString spannableString = new SpannableString(AndroidEmoji.ensure(contentStr));
                        contentText.setText(spannableString);
                    }
                } else {
                    // Clearing the text stops a recycled row from keeping the previous
                    // conversation's preview when there is no latest message.
                    contentText.setText("");

                    AppLog.error(TAG, "----->latestMsg null");
                }
            }

            // Captures the bind-time position, so a click reports the position this row had when
            // it was last bound.
            itemView.setOnClickListener(view -> onItemClicked(position, view));
            itemView.setOnLongClickListener(view -> onItemLongClicked(view));
        }

        private void onItemClicked(int position, View view) {
            if(listener != null) {
                listener.onItemClick(position);
            }
        }

        private boolean onItemLongClicked(View view) {
            // Returning true consumes the long press after the context menu is requested.
            view.showContextMenu();
            return true;
        }

        /**
         * Despite the parameter name, fills the given view with the user-type icon for userId once
         * UserProviderTools finds the user, and hides the view when no user is found.
         */
        private void loadPortrait(ImageView portraitView, String userId) {
            userProvider.fetchUserInfoWithCallback(userId, new ContactInfoCallback() {
                @Override
                public void onGetDBUserInfo(ContactUserInfo contactUserInfo) {
                    AppLog.info(TAG, "----->setPortraitType onGetDBUserInfo: " + contactUserInfo.nickName);
                    UserTypeUtils.setTypeIcon(portraitView, contactUserInfo.userType, contactUserInfo.userId);
                }

                @Override
                public void onNoResult(String id) {
                    AppLog.info(TAG, "----->setPortraitType onNoResult: " + id);
                    portraitView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Null until setListener is called; in that case taps are ignored.
     */
    private ConversationAdapter.ItemClickListener listener;

    public void setListener(ConversationAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
