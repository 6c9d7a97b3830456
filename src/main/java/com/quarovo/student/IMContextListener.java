/*
 * One object serves RongIM as user, group and group-member info provider, connection-status
 * listener, incoming-message listener and conversation-list click listener; constructing it
 * registers it for all of these. Info lookups always return null and hand the id to
 * UserProviderTools. Being kicked offline by another client disables auto-login, logs out of
 * RongIM and sends a system-wide conflict broadcast. Each incoming message triggers an in-app
 * local broadcast. Setup also swaps RongIM's default extension module for CustomExtensionModule.
 */
package com.quarovo.student;

import android.content.Context;
import android.view.View;

import com.quarovo.student.ui.im.CustomExtensionModule;
import com.quarovo.student.ui.im.utils.UserProviderTools;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.LoginUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

class IMContextListener implements RongIM.ConversationListBehaviorListener,
		RongIM.GroupInfoProvider, RongIM.GroupUserInfoProvider,
		RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener,
		RongIMClient.OnReceiveMessageListener {
	private final static String TAG = "IMContextListener";
	private Context context;
	private UserProviderTools userProviderTools;

	public IMContextListener(Context context) {
		this.context = context;
		userProviderTools = new UserProviderTools(context);
		registerListeners();
	}

	private void registerListeners() {
		// The true argument asks RongIM to cache the info supplied by this provider.
		RongIM.setUserInfoProvider(this, true);
		RongIM.setGroupInfoProvider(this, true);
		RongIM.setGroupUserInfoProvider(this, true);
		RongIM.setConnectionStatusListener(this);
		RongIM.setOnReceiveMessageListener(this);
		RongIM.setConversationListBehaviorListener(this);
		// Runs after all listeners are set, then the new-message and unread icons are switched on.
		replaceExtensionModule();
		RongIM.getInstance().enableNewComingMessageIcon(true);
		RongIM.getInstance().enableUnreadMessageIcon(true);
	}

	/**
	 * 替换默认扩展模块
	 */
	private void replaceExtensionModule() {
		List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
		if (moduleList != null) {
			AppLog.info(TAG, "----->moduleList size: " + moduleList.size());
			IExtensionModule defaultModule = null;
			for (IExtensionModule module : moduleList) {
				if (module != null) {
					AppLog.info(TAG, "----->module: " + module.toString());
				}
				// Only the first DefaultExtensionModule found is replaced; if none is present, the
				// list stays unchanged and CustomExtensionModule is not added.
				if (module instanceof DefaultExtensionModule) {
					defaultModule = module;
					break;
				}
			}
			if (defaultModule != null) {
				RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
				RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
			}
		}
	}

	@Override
	public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
		AppLog.info(TAG, "----->onChanged connectionStatus: " + connectionStatus);
		// Other statuses are only logged.
		if (RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.equals(connectionStatus)) {
			AppLog.error(TAG, "----->KICKED_OFFLINE_BY_OTHER_CLIENT");
			// Auto-login is turned off, then RongIM logs out, then the conflict action is
			// broadcast system-wide for listeners elsewhere.
			new LoginUtils(context).disableAutoLogin();
			RongIM.getInstance().logout();
			BroadcastHelper.getInstance(context).sendGlobalBroadcast("com.quarovo.student.ACTION_CONFLICT");
		}
	}

	@Override
	public boolean onReceived(Message message, int left) {
		AppLog.info(TAG, "----->onReceived Message leftCnt: " + left);
		if (message != null) {
			AppLog.info(TAG, "----->senderId: " + message.getSenderUserId());
			if (message.getContent() instanceof TextMessage) {
				AppLog.info(TAG, "----->textMsg: " + ((TextMessage) message.getContent()).getContent());
			}
		}
		// Sent for every callback, even when the message is null.
		BroadcastHelper.getInstance(context).sendLocalBroadcast("com.quarovo.student.ACTION_RECEIVED_MSG");
		return false;
	}

	@Override
	public UserInfo getUserInfo(String s) {
		AppLog.info(TAG, "----->RongYun needUserInfo: " + s);
		userProviderTools.requestUserInfo(s);
		return null;
	}

	@Override
	public Group getGroupInfo(String s) {
		AppLog.info(TAG, "----->RongYun needGroupInfo: " + s);
		userProviderTools.requestGroupInfo(s);
		return null;
	}

	@Override
	public GroupUserInfo getGroupUserInfo(String s, String s1) {
		AppLog.info(TAG, "----->RongYun needGroupUserInfo groupId: " + s + ", groupUserId: " + s1);
		return null;
	}

	/**
	 * These click handlers return false, which leaves the default conversation-list handling to
	 * RongIM.
	 */
	@Override
	public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
		AppLog.info(TAG, "----->onConversationClick");
		return false;
	}

	@Override
	public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
		AppLog.info(TAG, "----->onConversationPortraitClick: " + s);
		return false;
	}

	@Override
	public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
		return false;
	}

	@Override
	public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
		return false;
	}
}
