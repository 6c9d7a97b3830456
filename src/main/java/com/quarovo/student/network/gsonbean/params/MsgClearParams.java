/*
 * Carries the fields for clearing one category of messages. The session id is read from App at
 * construction, userId stays null until the caller assigns it, and msgType goes out under the key
 * category1.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 清空消息请求
 * 
 * @ClassName: MsgClearParams
 * 
 */
public class MsgClearParams extends PostRequest {

	/**
	 * Pairs the given base URL with the User/ClearedOutMsg010104 path.
	 */
	public MsgClearParams(String baseUrl) {
		super(baseUrl, "User/ClearedOutMsg010104");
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

	/**
	 * 消息类型
	 */
	@Expose
	@SerializedName("category1")
	public int msgType;
}
