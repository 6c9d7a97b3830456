/*
 * Shows the user's recent group and private RongIM conversations, limited to those whose target
 * user is known. loadConversations fetches the list and copies it into conversations.
 * fetchUserInfo then looks up every target and sender id in the local database, and
 * bindConversationInfo fills in titles, portraits and sender names. It rebuilds
 * displayedConversations, toggles the empty hint and asks the server for any unknown target ids. A
 * reload runs when the view is set up, 500 ms after resume, on each received-message broadcast and
 * after a conversation is deleted from the long-press menu. displayedConversations is the list
 * object given to the adapter, so it is changed in place and each change is followed by a notify
 * call.
 */
package com.quarovo.student.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.ReloadCallback;
import com.quarovo.student.base.Reloadable;
import com.quarovo.student.custom.ContextMenuRecyclerView;
import com.quarovo.student.custom.layoutmanager.SpeedLinearLayoutManager;
import com.quarovo.student.db.entity.User;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.im.adapter.ConversationAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MsgChatFragment extends BaseFragment implements ReloadCallback, Reloadable {

    @BindView(R.id.recycler_view)
    ContextMenuRecyclerView mRecyclerView;

    /**
     * Used only to ask the server for users whose target ids are not in the local database.
     */
    private CommonRequestUtils requestUtils;
    private ConversationAdapter adapter;
    private Unbinder unbinder;
    private List<Conversation> conversations = new ArrayList<>();//所有对话列表
    private List<Conversation> displayedConversations = new ArrayList<>();//有好友有信息的对话列表
    /**
     * Holds the no-conversation hint view inside the list header, not the header root. It is made
     * visible when nothing can be displayed and hidden when at least one conversation is shown.
     */
    private View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        // Kept so onDestroyView can release the ButterKnife binding of mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.info(TAG, "----->MsgChatFragment onAttach");
        // Stored here because setupViews, the adapter, navigation and the receiver registration
        // all read mContext after attach.
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    //初始化UI
    private void setupViews() {
        AppLog.info(TAG, "----->MsgChatFragment init");
        requestUtils = new CommonRequestUtils(mContext);
        mRecyclerView.setHasFixedSize(true);
        SpeedLinearLayoutManager layoutManager = new SpeedLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // With change animations off, a single-row refresh such as the one after a click rebinds
        // the row in place instead of crossfading it.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The header view built here sits above the conversation rows, which is why the context
        // menu position is shifted by one before indexing displayedConversations.
        adapter = new ConversationAdapter(mContext, displayedConversations, createHeaderView());
        adapter.setListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        // Enables the long-press menu that onCreateContextMenu and onContextItemSelected handle.
        registerForContextMenu(mRecyclerView);
        // Each local broadcast with this action triggers a full reload. The receiver is
        // unregistered in onDestroyView.
        BroadcastHelper.getInstance(mContext).registerLocalReceiver(msgReceiver, "com.quarovo.student.ACTION_RECEIVED_MSG");
        // First load, passing refresh true so one server lookup of unknown users can rebind the
        // list.
        loadConversations(true);
    }

    private View.OnClickListener headerClickListener = v -> onHeaderClick(v);

    //创建列表头
    private View createHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_conversation_list, mRecyclerView, false);
        headerView.findViewById(R.id.msg_group_container).setOnClickListener(headerClickListener);
        TextView listTitle = headerView.findViewById(R.id.item_common_list_title_tv);
        listTitle.setText(R.string.latest_contact);
        // Only the hint child is kept, not the header returned below.
        this.headerView = headerView.findViewById(R.id.no_conversation_hint_view);
        return headerView;
    }

    /**
     * The group container is the only view given this listener, and its click opens the user's
     * group list.
     */
    private void onHeaderClick(View v) {
        switch (v.getId()) {
            case R.id.msg_group_container:
                PageNavigator.getInstance().openMyGroupList(mContext);
                break;
        }
    }

    //读取信息列表
    private void loadConversations(final boolean refresh) {
        AppLog.info(TAG, "----->getConversationList");
        // The trailing arguments limit the query to GROUP and PRIVATE conversations.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                handleConversations(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                AppLog.error(TAG, "----->onError: " + e);
            }

            void handleConversations(List<Conversation> conversationList) {
                // Drops the result if the fragment has been detached by the time the asynchronous
                // callback arrives.
                if (isDetached()) {
                    return;
                }
                if (conversationList != null && conversationList.size() > 0) {
                    AppLog.info(TAG, "----->conversations size: " + conversationList.size());
                    for (Conversation c : conversationList) {
                        AppLog.info(TAG, "----->targetId: " + c.getTargetId());
                        AppLog.info(TAG, "----->unreadCnt: " + c.getUnreadMessageCount());
                        AppLog.info(TAG, "----->userType: " + c.getConversationType());
                        AppLog.info(TAG, "----->senderId: " + c.getSenderUserId());
                        AppLog.info(TAG, "----->draft: " + c.getDraft());//消息草稿
                        AppLog.info(TAG, "------------");
                    }
                    // Replaces the previous contents, so a result of 3 conversations leaves
                    // exactly 3 in the field.
                    MsgChatFragment.this.conversations.clear();
                    MsgChatFragment.this.conversations.addAll(conversationList);//所有群组和好友
                    fetchUserInfo(MsgChatFragment.this.conversations, refresh);
                } else {
                    AppLog.info(TAG, "----->Conversation null");
                    MsgChatFragment.this.displayedConversations.clear();
                    adapter.notifyDataSetChanged();
                    MsgChatFragment.this.headerView.setVisibility(View.VISIBLE);
                }
            }
        }, Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);//群组和好友
    }

    private void fetchUserInfo(final List<Conversation> conversations, final boolean refresh) {
        // A set is used so that an id appearing as both target and sender, or in several
        // conversations, is queried once.
        Set<String> userIds = new HashSet<>();
        for (Conversation conversation : conversations) {
            userIds.add(conversation.getTargetId());
            userIds.add(conversation.getSenderUserId());
        }
        // The database result comes back through a callback, which passes the same conversation
        // list on with the refresh flag unchanged.
        App.getInstance().getDbHelper().queryUserList(userIds, users -> onUserInfoFetched(conversations, refresh, users));
    }

    private void onUserInfoFetched(final List conversations, final boolean refresh, List<User> users) {
        if (isDetached()) {
            return;
        }
        // Any exception thrown while binding is caught and printed, which leaves the list as it
        // was before this pass.
        try {
            bindConversationInfo(users, conversations, refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //把信息操作记录加到群组和好友信息列表里, 获取没有的群或用户的信息
    private void bindConversationInfo(List<User> users, List<Conversation> conversations, boolean refresh) {
        List<Conversation> displayedList = new ArrayList<>();
        List<String> undisplayedUserIds = new ArrayList<>();
        Map<String, User> userMap = new HashMap<>();
        // Maps users by id. If two users share an id, the later one replaces the earlier.
        for (User user : users) {
            userMap.put(user.getId(), user);
        }
        // Only conversations whose target id has a user record are shown, and all others add their
        // target id to the server request. For a GROUP conversation whose target user is named
        // Math, the title becomes conversation_group_title_format filled with Math. A PRIVATE
        // conversation uses the name as it is.
        for (Conversation conversation : conversations) {
            String targetUserId = conversation.getTargetId();
            User user = userMap.get(targetUserId);//获取对话对象信息
            if (user != null) {
                String displayName = user.getName();
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    displayName = getString(R.string.conversation_group_title_format, displayName);
                }
                conversation.setConversationTitle(displayName);
                conversation.setPortraitUrl(user.getPortrait());
                String senderUserId = conversation.getSenderUserId();
                // The sender name is set only when the sender id is non-empty and that sender is
                // also in the map; otherwise it is left untouched.
                if (!TextUtils.isEmpty(senderUserId)) {
                    User senderUser = userMap.get(senderUserId);
                    if (senderUser != null) {
                        conversation.setSenderUserName(senderUser.getName());
                    }
                }
                displayedList.add(conversation);
            } else {
                undisplayedUserIds.add(targetUserId);
            }
        }
        // The list is cleared and refilled in place so the adapter sees the new contents after
        // notifyDataSetChanged.
        displayedConversations.clear();
        if (displayedList.size() > 0) {
            displayedConversations.addAll(displayedList);//有对话对象信息, 有操作记录
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);//无聊天记录
        }
        adapter.notifyDataSetChanged();
        // On a refresh pass the list is bound once more with refresh false, so each load repeats
        // it at most once.
        if (undisplayedUserIds.size() > 0) {
            // The reply is handled by onUnresolvedUsersFetched together with this pass's
            // conversations and users.
            requestUtils.requestUserList(undisplayedUserIds, list -> onUnresolvedUsersFetched(refresh, conversations, users, list));
        }
    }

    /**
     * When refresh is false, the reply is ignored. For example, 3 local users plus 2 fetched users
     * give a list of 5, which is bound again without reading the database.
     */
    private void onUnresolvedUsersFetched(boolean refresh, List conversations, List<User> users, ArrayList<ContactUserInfo> fetched) {
        if (refresh) {//刷新一次
            // The fetched users are saved on another thread, so they are bound from the reply.
            List<User> all = new ArrayList<>(users);
            for (ContactUserInfo info : fetched) {
                all.add(new User(info.userId, info.nickName, info.portrait, info.userType, 0));
            }
            // Passing false makes the reply to any request that this second bind still sends a
            // no-op.
            onUserInfoFetched(conversations, false, all);
        }
    }

    /**
     * Deletes by conversation type and target id. On success the whole list is reloaded rather
     * than one row being removed locally, and on error the failure is only logged.
     */
    private void removeConversation2(Conversation conversation) {
        AppLog.info(TAG, "----->removeConversation");
        Conversation.ConversationType t = conversation.getConversationType();
        String id = conversation.getTargetId();
        AppLog.info(TAG, "----->userType: " + t);
        AppLog.info(TAG, "----->targetId: " + id);
        AppLog.info(TAG, "----->title: " + conversation.getConversationTitle());
        RongIM.getInstance().removeConversation(t, id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                handleRemoved(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                AppLog.error(TAG, "----->deleteConversation onError: " + e);
            }

            void handleRemoved(Boolean aBoolean) {
                AppLog.info(TAG, "----->deleteConversation onSuccess: " + aBoolean);
                MsgChatFragment.this.loadConversations(true);
            }
        });
    }

    private ConversationAdapter.ItemClickListener itemClickListener = new ConversationAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {//跳转到聊天界面
            AppLog.info(TAG, "----->onItemClick: " + position);
            // The clicked position indexes displayedConversations directly. The unread count is
            // zeroed locally and the row redrawn before the chat opens.
            Conversation c = MsgChatFragment.this.displayedConversations.get(position);
            c.setUnreadMessageCount(0);
            adapter.notifyContentItemChanged(position);
            String targetId = c.getTargetId();
            Conversation.ConversationType type = c.getConversationType();
            // GROUP opens a group chat, PRIVATE opens a private chat, and any other type is only
            // logged.
            if (Conversation.ConversationType.GROUP == type) {
                PageNavigator.getInstance().startGroupChat2(mContext, targetId);
            } else if (Conversation.ConversationType.PRIVATE == type) {
                PageNavigator.getInstance().startPrivateChat2(mContext, targetId);
            } else {
                AppLog.error(TAG, "----->unknown conversation userType");
            }
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.menu_conversation_list, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context item callbacks can reach fragments that are not on screen. A fragment that is
        // not visible returns false so the item is left for other handlers.
        if (getUserVisibleHint()) {
            switch (item.getItemId()) {
                case R.id.menu_delete_conversation:
                    try {
                        ContextMenuRecyclerView.RecyclerViewContextMenuInfo info
                                = (ContextMenuRecyclerView.RecyclerViewContextMenuInfo) item.getMenuInfo();
                        // Subtracts one for the header row, so menu position 3 removes
                        // displayedConversations element 2. A bad cast or an index out of range is
                        // caught by the catch below.
                        int position = info.position - 1;

                        AppLog.info(TAG, "----->remove position: " + position);
                        removeConversation2(this.displayedConversations.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The delete item is consumed even when the removal threw.
                    return true;
            }
            return super.onContextItemSelected(item);
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.info(TAG, "----->onHiddenChanged: " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info(TAG, "----->onResume");
        // Clears the IM push notifications whenever this list comes back to the foreground.
        RongPushClient.clearAllPushNotifications(mContext);
        // Waits 500 ms before reloading, and the delayed callback calls loadConversations with
        // refresh true.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(this::onResumeDelayed);
    }

    private void onResumeDelayed(Long l) throws Exception {//延时刷新页面, 取对话对象信息和操作记录
        loadConversations(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.info(TAG, "----->onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the registration in setupViews so broadcasts stop after the view is gone.
        BroadcastHelper.getInstance(mContext).unregisterLocalReceiver(msgReceiver);
    }

    @Override
    public void onReload() {
        AppLog.info(TAG, "----->onTabShow");
    }

    @Override
    public void onRetry() {
        AppLog.info(TAG, "----->onTabHide");
    }

    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.info(TAG, "----->onReceive new msg broadcast");
            loadConversations(true);
        }
    };

    @Override
    public void reload() {
        AppLog.info(TAG, "----->onScrollTop");
        try {
            mRecyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
