/*
 * Describes a paged message-list query for one category. The session id is captured from App at
 * construction. The caller supplies userId, msgType (sent as category1), cursor, limit and offset.
 * The int fields are primitives, so any left unset go out as 0 rather than being dropped.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 消息列表请求
 * 
 * @ClassName: MsgListParams
 * 
 */
public class MsgListParams extends PostRequest {

	/**
	 * Sends to the User/Msg010100 path under the given base URL.
	 */
	public MsgListParams(String baseUrl) {
		super(baseUrl, "User/Msg010100");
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

	/**
	 * 当前需要加载的消息批次
	 */
	@Expose
	@SerializedName("cursor")
	public int cursor;

	/**
	 * limit
	 */
	@Expose
	@SerializedName("limit")
	public int limit;

	/**
	 * offset
	 */
	@Expose
	@SerializedName("offset")
	public int offset;
}
