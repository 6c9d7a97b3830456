/*
 * Carries just the session id, read from App at construction, plus a caller-set userId for the
 * unread-message-count call; userId is null if never assigned.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 获取未读消息请求
 * 
 * @ClassName: MsgUnreadCountParams
 * 
 */
public class MsgUnreadCountParams extends PostRequest {

	/**
	 * Uses the User/MsgUnReadCount010100 path.
	 */
	public MsgUnreadCountParams(String baseUrl) {
		super(baseUrl, "User/MsgUnReadCount010100");
	}

	/**
	 * sessionId
	 */
	@Expose
	@SerializedName("session_id")
	public String sessionId = App.getInstance().getSessionHolder().getSessionId();

	/**
	 * userId
	 */
	@Expose
	@SerializedName("user_id")
	public String userId;
}
