// Stand-in for the RongCloud IM SDK (not served): a working IM kept in memory, without network.
// Every user has a box of conversations, messages, notification settings and a blacklist; a sent
// private message lands in the sender's and the receiver's box, so users signed in one after the
// other on this device can chat. A group's messages are kept once per group id; its members (who
// sent in it or opened it) see them, each with his own conversation and unread count. A message
// whose sender is set to another user is delivered to the current user (this is how a test sends
// one). Callbacks run on the main thread, later.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface ConversationListBehaviorListener {

        boolean onConversationPortraitClick(Context context, ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, android.view.View view, UIConversation conversation);

        boolean onConversationClick(Context context, android.view.View view, UIConversation conversation);
    }

    /** One user's data. */
    private static class Box {
        final String userId;
        final Map<String, Conversation> conversations = new HashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, ConversationNotificationStatus> notificationStatus = new HashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        /** Per group id: how many of its messages this user cleared. */
        final Map<String, Integer> groupCleared = new HashMap<>();

        Box(String userId) {
            this.userId = userId;
        }
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Map<String, Box> boxes = new HashMap<>();
    private static final Map<String, List<Message>> groupMessages = new HashMap<>();
    private static final Map<String, Set<String>> groupMembers = new HashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private static final Map<String, UserInfo> userCache = new HashMap<>();
    private static final Map<String, Group> groupCache = new HashMap<>();
    private static final DataSetObservable observers = new DataSetObservable();
    private static String currentUserId;
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: all data is kept in memory. */
    public static void init(Context context) {
    }

    /**
     * Signs the user in. The token is the user id, or the user id followed by ':' and anything
     * else.
     */
    public static RongIM connect(String token, final RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                post(callback::onTokenIncorrect);
            }
            return INSTANCE;
        }
        currentUserId = token.split(":", 2)[0];
        final String userId = currentUserId;
        post(() -> {
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
        return INSTANCE;
    }

    /** Contents travel in memory, so no type needs registering for decoding. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    /** Registers the provider that shows the content named by its ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider registered for a content type, or null. */
    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> type) {
        return templates.get(type);
    }

    public static List<IContainerItemProvider.MessageProvider<?>> getMessageTemplates() {
        return new ArrayList<>(templates.values());
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** The stand-in shows no conversation list of its own, so the listener is never called. */
    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
    }

    public void logout() {
        currentUserId = null;
    }

    /** The stand-in conversation screen has no unread or new-message icons. */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, ConversationType.GROUP, targetGroupId, title);
    }

    /**
     * Opens the conversation screen through the intent
     * {@code ACTION_VIEW rong://<package>/conversation/<private|group>?targetId=..[&title=..]}.
     */
    public void startConversation(Context context, ConversationType type, String targetId, String title) {
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final RongIMClient.ErrorCode error;
        String sender = message.getSenderUserId() != null ? message.getSenderUserId() : currentUserId;
        String target = message.getTargetId();
        boolean isPrivate = message.getConversationType() == ConversationType.PRIVATE;
        if (currentUserId == null) {
            error = RongIMClient.ErrorCode.IPC_DISCONNECT;
        } else if (isPrivate && box(target).blacklist.contains(sender)) {
            error = RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
        } else {
            error = null;
            message.setSenderUserId(sender);
            message.setSentTime(System.currentTimeMillis());
            message.setMessageDirection(Message.MessageDirection.SEND);
            if (!isPrivate) {
                groupMessages(target).add(message);
            }
            store(sender, message.getConversationType(), target, message);
            // The receiving side: the target user of a private message, or the other members of a
            // group (the current user among them for a group message sent by someone else).
            Set<String> receivers = new LinkedHashSet<>();
            if (isPrivate) {
                receivers.add(target);
            } else {
                receivers.addAll(members(target));
                receivers.add(currentUserId);
                receivers.remove(sender);
            }
            for (String receiver : receivers) {
                final Message received = received(message, isPrivate ? sender : target);
                store(receiver, received.getConversationType(), received.getTargetId(), received);
                if (receiver.equals(currentUserId)) {
                    post(() -> {
                        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                            module.onReceivedMessage(received);
                        }
                        if (receiveMessageListener != null) {
                            receiveMessageListener.onReceived(received, 0);
                        }
                    });
                }
            }
            post(observers::notifyChanged);
        }
        if (callback != null) {
            post(() -> {
                if (error != null) {
                    callback.onError(message, error);
                } else {
                    callback.onAttached(message);
                    callback.onSuccess(message);
                }
            });
        }
    }

    /** A copy of a sent message as a receiver holds it, in his conversation with targetId. */
    private static Message received(Message message, String targetId) {
        Message received = Message.obtain(targetId, message.getConversationType(), message.getContent());
        received.setSenderUserId(message.getSenderUserId());
        received.setSentTime(message.getSentTime());
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        return received;
    }

    /** Adds a message to the owner's conversation; a group's messages themselves are kept in groupMessages. */
    private static void store(String owner, ConversationType type, String targetId, Message message) {
        Box box = box(owner);
        String key = key(type, targetId);
        if (type == ConversationType.GROUP) {
            members(targetId).add(owner);
        } else {
            List<Message> list = box.messages.get(key);
            if (list == null) {
                box.messages.put(key, list = new ArrayList<>());
            }
            list.add(message);
        }
        Conversation conversation = box.conversations.get(key);
        if (conversation == null) {
            conversation = Conversation.obtain(type, targetId, null);
            ConversationNotificationStatus status = box.notificationStatus.get(key);
            conversation.setNotificationStatus(status != null ? status : ConversationNotificationStatus.NOTIFY);
            box.conversations.put(key, conversation);
        }
        conversation.setLatestMessage(message.getContent());
        conversation.setSentTime(message.getSentTime());
        conversation.setSenderUserId(message.getSenderUserId());
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                && tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private static Box box(String userId) {
        Box box = boxes.get(userId);
        if (box == null) {
            boxes.put(userId, box = new Box(userId));
        }
        return box;
    }

    private static List<Message> groupMessages(String groupId) {
        List<Message> list = groupMessages.get(groupId);
        if (list == null) {
            groupMessages.put(groupId, list = new ArrayList<>());
        }
        return list;
    }

    private static Set<String> members(String groupId) {
        Set<String> members = groupMembers.get(groupId);
        if (members == null) {
            groupMembers.put(groupId, members = new LinkedHashSet<>());
        }
        return members;
    }

    /**
     * A group's messages as a member sees them, after those he cleared; his own are sent ones. Opening
     * a group that holds messages joins it and puts it on his conversation list.
     */
    private static List<Message> groupMessages(Box box, String groupId) {
        List<Message> all = groupMessages(groupId);
        Integer cleared = box.groupCleared.get(groupId);
        List<Message> list = new ArrayList<>();
        for (Message message : all.subList(cleared == null ? 0 : cleared, all.size())) {
            Message copy = received(message, groupId);
            if (box.userId.equals(message.getSenderUserId())) {
                copy.setMessageDirection(Message.MessageDirection.SEND);
            }
            list.add(copy);
        }
        if (!all.isEmpty() && members(groupId).add(box.userId)) {
            Message latest = all.get(all.size() - 1);
            store(box.userId, ConversationType.GROUP, groupId, received(latest, groupId));
            box.conversations.get(key(ConversationType.GROUP, groupId)).setUnreadMessageCount(0);
        }
        return list;
    }

    private static String key(ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs the callback with the current user's box, or fails it when nobody is connected. */
    private static <T> void withBox(final RongIMClient.ResultCallback<T> callback, final BoxCall<T> call) {
        final String userId = currentUserId;
        post(() -> {
            if (userId == null) {
                callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
            } else {
                callback.onSuccess(call.run(box(userId)));
            }
        });
    }

    private interface BoxCall<T> {
        T run(Box box);
    }

    /** The conversations of the given types, latest first. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    final ConversationType... types) {
        withBox(callback, box -> {
            List<Conversation> list = new ArrayList<>();
            for (Conversation conversation : box.conversations.values()) {
                if (Arrays.asList(types).contains(conversation.getConversationType())) {
                    list.add(conversation);
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
            return list;
        });
    }

    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, final ConversationType... types) {
        withBox(callback, box -> {
            int count = 0;
            for (Conversation conversation : box.conversations.values()) {
                if (Arrays.asList(types).contains(conversation.getConversationType())) {
                    count += conversation.getUnreadMessageCount();
                }
            }
            return count;
        });
    }

    /** Up to count messages of a conversation, latest first. */
    public void getLatestMessages(final ConversationType type, final String targetId, final int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        withBox(callback, box -> {
            List<Message> list = type == ConversationType.GROUP ? groupMessages(box, targetId)
                    : box.messages.get(key(type, targetId));
            List<Message> latest = new ArrayList<>();
            for (int i = list == null ? -1 : list.size() - 1; i >= 0 && latest.size() < count; i--) {
                latest.add(list.get(i));
            }
            return latest;
        });
    }

    public void clearMessagesUnreadStatus(final ConversationType type, final String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        withBox(callback, box -> {
            Conversation conversation = box.conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
            return true;
        });
    }

    /** Takes the conversation off the list; its messages stay. */
    public void removeConversation(final ConversationType type, final String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        withBox(callback, box -> box.conversations.remove(key(type, targetId)) != null);
    }

    public void clearMessages(final ConversationType type, final String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        withBox(callback, box -> {
            if (type == ConversationType.GROUP) {
                box.groupCleared.put(targetId, groupMessages(targetId).size());
            } else {
                box.messages.remove(key(type, targetId));
            }
            Conversation conversation = box.conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setLatestMessage(null);
                conversation.setUnreadMessageCount(0);
            }
            observers.notifyChanged();
            return true;
        });
    }

    public void setConversationNotificationStatus(final ConversationType type, final String targetId,
                                                  final ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<ConversationNotificationStatus> callback) {
        withBox(callback, box -> {
            box.notificationStatus.put(key(type, targetId), status);
            Conversation conversation = box.conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setNotificationStatus(status);
            }
            return status;
        });
    }

    public void getConversationNotificationStatus(final ConversationType type, final String targetId,
                                                  RongIMClient.ResultCallback<ConversationNotificationStatus> callback) {
        withBox(callback, box -> {
            ConversationNotificationStatus status = box.notificationStatus.get(key(type, targetId));
            return status != null ? status : ConversationNotificationStatus.NOTIFY;
        });
    }

    public void addToBlacklist(final String userId, RongIMClient.OperationCallback callback) {
        withBox(operation(callback), box -> box.blacklist.add(userId));
    }

    public void removeFromBlacklist(final String userId, RongIMClient.OperationCallback callback) {
        withBox(operation(callback), box -> box.blacklist.remove(userId));
    }

    private static RongIMClient.ResultCallback<Boolean> operation(final RongIMClient.OperationCallback callback) {
        return new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean changed) {
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callback.onError(e);
            }
        };
    }

    /** Gets the blocked user ids as a String[]. */
    public void getBlacklist(RongIMClient.GetBlacklistCallback callback) {
        withBox(callback, box -> box.blacklist.toArray(new String[0]));
    }

    public void getBlacklistStatus(final String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        withBox(callback, box -> box.blacklist.contains(userId) ? RongIMClient.BlacklistStatus.IN_BLACK_LIST
                : RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userCache.put(userInfo.getUserId(), userInfo);
        post(observers::notifyChanged);
    }

    public void refreshGroupInfoCache(Group group) {
        groupCache.put(group.getId(), group);
        post(observers::notifyChanged);
    }

    /** The cached user, else what the provider gives (the provider may answer later by refreshUserInfoCache). */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null) {
                userCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groupCache.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                groupCache.put(groupId, group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return groupUserInfoProvider == null ? null : groupUserInfoProvider.getGroupUserInfo(groupId, userId);
    }

    /** Lets the stand-in's conversation screens follow new messages and user info. */
    public void registerObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
