/*
 * Lets the user pick a group or private chat to send a CommonShareChatInfo into. It reads the info
 * from the "share_info" intent extra and loads GROUP and PRIVATE conversations from RongIM. It
 * then looks up their users in the local database, fills in titles and portraits, and fetches
 * unknown users from the server before binding once more. Tapping a row writes that target into
 * the info and opens ShareDetailDialogFragment; confirming sends the built message, and on success
 * opens that chat and finishes. The two header rows instead pass the info on to the group and
 * contact pickers.
 */
package com.quarovo.student.ui.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.base.BaseAdapter;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.db.entity.User;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.im.callback.ContactInfoCallback;
import com.quarovo.student.ui.im.callback.ContactQueryCallback;
import com.quarovo.student.ui.im.callback.UserListCallback;
import com.quarovo.student.ui.im.adapter.ConversationAdapter;
import com.quarovo.student.ui.im.custom.ShareMessageFactory;
import com.quarovo.student.ui.im.utils.UserProviderTools;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择要分享到的会话
 */
public class ShareMainActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * One object that each row tap overwrites with the chosen target's id, portrait, name,
     * conversation type and user type; the send path reads this field, not the dialog's argument.
     */
    private CommonShareChatInfo shareInfo;

    private ShareMainAdapter adapter;
    // 会话列表
    private List<Conversation> conversations = new ArrayList<>();
    /**
     * Only conversations whose target user is known. This is the list given to the adapter's
     * constructor, and it is only cleared and refilled, never reassigned.
     */
    private List<Conversation> adapterConversations = new ArrayList<>();

    private CommonRequestUtils requestUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        // Must come after setContentView and before initViews, which uses mRecyclerView.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar(R.id.toolbar);

        // Null when the extra is missing; row taps then do nothing.
        this.shareInfo = getIntent().getParcelableExtra("share_info");

        requestUtils = new CommonRequestUtils(mContext);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new SpeedLinearLayoutManager(mContext));
        // Turning off change animations keeps a row from cross-fading when a single item is
        // refreshed.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        adapter = new ShareMainAdapter(mContext, adapterConversations, createHeaderView());
        adapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        registerForContextMenu(mRecyclerView);

        // Passing true allows one follow-up server fetch for users that are not in the database.
        loadConversations(true);
    }

    private View createHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Both header containers share headerClickListener, which tells them apart by view id.
        View headerView = inflater.inflate(R.layout.header_share_main, mRecyclerView, false);
        headerView.findViewById(R.id.share_main_group_container).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.share_main_contact_container).setOnClickListener(headerClickListener);
        return headerView;
    }

    private void loadConversations(boolean loadContacts) {
        AppLog.info(TAG, "----->getConversationList");
        // Asks only for GROUP and PRIVATE conversations; the result comes back in the callback
        // below.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                // A null or empty result clears the displayed list instead of keeping stale rows.
                if (conversationList != null && conversationList.size() > 0) {
                    AppLog.info(TAG, "----->conversations size: " + conversationList.size());
                    for (Conversation conversation : conversationList) {
                        AppLog.info(TAG, "----->targetId: " + conversation.getTargetId());
                        AppLog.info(TAG, "----->unreadCnt: " + conversation.getUnreadMessageCount());
                        AppLog.info(TAG, "----->userType: " + conversation.getConversationType());
                        AppLog.info(TAG, "----->senderId: " + conversation.getSenderUserId());
                        AppLog.info(TAG, "----->draft: " + conversation.getDraft());
                        AppLog.info(TAG, "------------");
                    }
                    // The conversations list is the one passed on, so bindConversations edits
                    // these Conversation objects in place.
                    conversations.clear();
                    conversations.addAll(conversationList);
                    loadContactInfo(conversations, loadContacts);
                } else {
                    AppLog.info(TAG, "----->Conversation null");
                    adapterConversations.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // Errors are only logged, and the list on screen stays as it was.
                AppLog.error(TAG, "----->onError: " + e);
            }
        }, Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);
    }

    private void loadContactInfo(List<Conversation> entities, final boolean loadContacts) {
        // A set, so a user who is both a target and a sender is queried only once.
        Set<String> ids = new HashSet<>();
        for (Conversation entity : entities) {
            ids.add(entity.getTargetId());
            // Sender ids are queried too, so the last sender's name can be filled in.
            ids.add(entity.getSenderUserId());
        }
        App.getInstance().getDbHelper().queryUserList(ids, new ContactQueryCallback() {
            @Override
            public void onQueryComplete(List<User> userList) {
                bindConversations(userList, entities, loadContacts);
            }
        });
    }

    /**
     * Splits entities into those whose target has a user record, which get a title, portrait and
     * sender name and are shown, and those without one, whose ids are fetched. Example: targets A
     * (in users) and B (not) show only A and request B; if the reply holds B, the second pass with
     * loadContacts false shows A and B.
     */
    private void bindConversations(List<User> users, final List<Conversation> entities, final boolean loadContacts) {
        List<Conversation> result = new ArrayList<>();
        List<String> missingIds = new ArrayList<>();

        // Indexes users by id so each target and sender is found without a scan.
        Map<String, User> userMap = new HashMap<>();
        for (User user : users) {
            userMap.put(user.getId(), user);
        }

        for (Conversation entity : entities) {
            String targetId = entity.getTargetId();
            User user = userMap.get(targetId);
            if (user != null) {
                String title = user.getName();
                if (entity.getConversationType() == Conversation.ConversationType.GROUP) {
                    // Group titles go through the conversation_group_title_format string with the
                    // stored name as its argument.
                    title = getString(R.string.conversation_group_title_format, title);
                }
                entity.setConversationTitle(title);
                entity.setPortraitUrl(user.getPortrait());

                String senderUserId = entity.getSenderUserId();
                // The sender name is set only when the sender id is non-empty and that user is in
                // the map; otherwise it is left as it is.
                if (!TextUtils.isEmpty(senderUserId)) {
                    User senderUser = userMap.get(senderUserId);
                    if (senderUser != null) {
                        entity.setSenderUserName(senderUser.getName());
                    }
                }

                result.add(entity);
            } else {
                // Conversations without a known target are left out of the list until their users
                // are fetched.
                missingIds.add(targetId);
            }
        }

        // The displayed list is replaced even when result is empty, so rows from an earlier pass
        // disappear.
        adapterConversations.clear();
        if (result.size() > 0) {
            adapterConversations.addAll(result);
        }
        adapter.notifyDataSetChanged();

        if (missingIds.size() > 0) {
            requestUtils.requestUserList(missingIds, new UserListCallback() {
                @Override
                public void onGetUserList(ArrayList<ContactUserInfo> contactInfos) {
                    // Only the first pass acts on the reply. The second pass is called with false,
                    // so if ids are still missing, the reply to its request is ignored and the
                    // recursion stops there.
                    if (loadContacts) {
                        // The fetched users are saved on another thread, so they are bound from the reply.
                        List<User> all = new ArrayList<>(users);
                        for (ContactUserInfo info : contactInfos) {
                            // The fetched users are appended to the database users, so both sets
                            // of matches are bound.
                            all.add(new User(info.userId, info.nickName, info.portrait, info.userType, 0));
                        }
                        bindConversations(all, entities, false);
                    }
                }
            });
        }
    }

    private BaseAdapter.ItemClickListener itemClickListener = new BaseAdapter.ItemClickListener<Conversation>() {
        @Override
        public void onItemClick(int position, Conversation conversation) {
            handleConversationClick(position, conversation);
        }

        public void handleConversationClick(int position, final Conversation conversation) {
            // Without share info there is nothing to send, so the tap is ignored.
            if (ShareMainActivity.this.shareInfo != null) {
                final String targetId = conversation.getTargetId();
                final Conversation.ConversationType conversationType = conversation.getConversationType();
                // These fields are what the dialog displays and what onShare later uses to address
                // the message.
                shareInfo.targetId = targetId;
                shareInfo.targetPortrait = conversation.getPortraitUrl();
                shareInfo.targetName = conversation.getConversationTitle();
                shareInfo.conversationType = conversationType;
                // Group targets open the dialog at once, while private targets first look up the
                // user type for the dialog's icon.
                if (conversationType == Conversation.ConversationType.GROUP) {
                    showShareDialog();
                } else {
                    UserProviderTools userProvider = new UserProviderTools(mContext);
                    userProvider.fetchUserInfoWithCallback(targetId, new ContactInfoCallback() {
                        @Override
                        public void onGetDBUserInfo(ContactUserInfo contactUserInfo) {
                            // The lookup runs in a callback, so the dialog opens only after the
                            // user type is set.
                            shareInfo.targetUserType = contactUserInfo.userType;
                            showShareDialog();
                        }

                        @Override
                        public void onNoResult(String userId) {
                            // With no user record, targetUserType falls back to 1 so the dialog can still open.
                            shareInfo.targetUserType = 1;
                            showShareDialog();
                        }
                    });
                }
            }
        }
    };

    private ConversationAdapter.ItemClickListener conversationClickListener = new ConversationAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            AppLog.info(TAG, "----->onItemClick: " + position);
            Conversation entity = adapterConversations.get(position);

            // 清除未读数
            entity.setUnreadMessageCount(0);
            adapter.notifyContentItemChanged(position);

            String targetId = entity.getTargetId();
            Conversation.ConversationType conversationType = entity.getConversationType();
            if (Conversation.ConversationType.GROUP == conversationType) {
                PageNavigator.getInstance().startGroupChat2(mContext, targetId);
            } else if (Conversation.ConversationType.PRIVATE == conversationType) {
                PageNavigator.getInstance().startPrivateChat2(mContext, targetId);
            } else {
                AppLog.error(TAG, "----->unknown conversation userType");
            }
        }
    };

    /**
     * Ignores its parameter and builds the message from the activity's own shareInfo, which holds
     * the target chosen by the last tap.
     */
    ShareDetailDialogFragment.ShareConfirmListener shareListener = new ShareDetailDialogFragment.ShareConfirmListener() {

        @Override
        public void onShare(CommonShareChatInfo shareInfo) {
            // Captured as final locals for the asynchronous success callback below.
            final String targetId = ShareMainActivity.this.shareInfo.targetId;
            final Conversation.ConversationType conversationType = ShareMainActivity.this.shareInfo.conversationType;
            ShareMessageFactory shareMessageFactory = new ShareMessageFactory();
            // ShareMessageFactory turns the share info into the message content that gets sent.
            MessageContent content = shareMessageFactory.createMessage(ShareMainActivity.this.shareInfo);

            // The push text sent with the message is the type label of the share type; push data is left
            // empty.
            String push = shareMessageFactory.getTypeLabel(mContext, ShareMainActivity.this.shareInfo.type);
            Message message = Message.obtain(ShareMainActivity.this.shareInfo.targetId, ShareMainActivity.this.shareInfo.conversationType, content);
            // Only onSuccess acts; the other callbacks leave the screen as it is.
            RongIM.getInstance().sendMessage(message, push, "", new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onAttached(Message message1) {

                }

                @Override
                public void onSuccess(Message message1) {
                    if (Conversation.ConversationType.GROUP == conversationType) {
                        PageNavigator.getInstance().startGroupChat2(mContext, targetId);
                    } else if (Conversation.ConversationType.PRIVATE == conversationType) {
                        PageNavigator.getInstance().startPrivateChat2(mContext, targetId);
                    } else {
                        AppLog.error(TAG, "----->unknown conversation userType");
                    }

                    // Closes the picker after the chat screen has been opened.
                    finish();
                }

                @Override
                public void onError(Message message1, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onCanceled(Message message1) {

                }

                @Override
                public void onProgress(Message message1, int i) {

                }
            });
        }
    };

    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_main_group_container:
                    // The header rows hand the same share info to the group and contact pickers
                    // rather than sending it from here.
                    PageNavigator.getInstance().shareToGroup(mContext, ShareMainActivity.this.shareInfo);
                    break;

                case R.id.share_main_contact_container:
                    PageNavigator.getInstance().shareToContact(mContext, ShareMainActivity.this.shareInfo);
                    break;
            }
        }
    };

    /**
     * Each call makes a new fragment from the current shareInfo and attaches shareListener before
     * showing it under this activity's TAG.
     */
    private void showShareDialog() {
        ShareDetailDialogFragment dialogFragment = ShareDetailDialogFragment.newInstance(shareInfo);
        dialogFragment.setShareListener(this.shareListener);
        dialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's home button closes the picker without sharing.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
