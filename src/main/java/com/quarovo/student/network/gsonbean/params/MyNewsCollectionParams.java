/*
 * Builds a paged query for news items the current user has collected. The user and session ids are
 * read from App at construction. Limit, offset and cursor are set by the caller, and each defaults
 * to 0, which is still sent since the fields are primitives.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我收藏的资讯列表请求
 * 
 * @ClassName: MyNewsCollectionParams
 * 
 */
public class MyNewsCollectionParams extends PostRequest {

	/**
	 * Sends to Information/collectList under the given base URL.
	 */
	public MyNewsCollectionParams(String baseUrl) {
		super(baseUrl, "Information/collectList");
	}

	/**
	 * user_id
	 */
	@Expose
	@SerializedName("user_id")
	public String userId = App.getInstance().getServiceManager().getUserId();

	/**
	 * session_id
	 */
	@Expose
	@SerializedName("session_id")
	public String sessionId = App.getInstance().getSessionHolder().getSessionId();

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

	/**
	 * cursor
	 */
	@Expose
	@SerializedName("cursor")
	public int cursor;
}
