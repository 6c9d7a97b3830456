/*
 * Holds the fields for marking all messages of one category as read. The session id is taken from
 * App at construction and userId is left for the caller. msgType is sent as category1, and because
 * it is a primitive, an unassigned value is written as 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 分组消息标记已读请求
 * 
 * @ClassName: MsgGroupReadParams
 * 
 */
public class MsgGroupReadParams extends PostRequest {

	/**
	 * Pairs the supplied base URL with the User/MsgReadAll010100 path.
	 */
	public MsgGroupReadParams(String baseUrl) {
		super(baseUrl, "User/MsgReadAll010100");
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
