/*
 * Carries the fields for deleting one message. The session id comes from App at construction,
 * userId is supplied by the caller, and msgId is serialized under the key id; both strings stay
 * null if not set.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 删除消息请求
 * 
 * @ClassName: MyMsgDeleteParams
 * 
 */
public class MyMsgDeleteParams extends PostRequest {

	/**
	 * Uses the User/MsgDelete path.
	 */
	public MyMsgDeleteParams(String baseUrl) {
		super(baseUrl, "User/MsgDelete");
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
	 * msgId
	 */
	@Expose
	@SerializedName("id")
	public String msgId;
}
