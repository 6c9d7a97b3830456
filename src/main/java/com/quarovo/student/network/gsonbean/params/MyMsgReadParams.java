/*
 * Holds the fields for marking a single message as read. The session id is read from App at
 * construction, the caller fills userId, and msgId travels under the plain key id; unassigned
 * strings remain null.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 消息已读请求
 * 
 * @ClassName: MyMsgReadParams
 * 
 */
public class MyMsgReadParams extends PostRequest {

	/**
	 * Uses the User/MsgRead path.
	 */
	public MyMsgReadParams(String baseUrl) {
		super(baseUrl, "User/MsgRead");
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
	 * 消息Id
	 */
	@Expose
	@SerializedName("id")
	public String msgId;
}
