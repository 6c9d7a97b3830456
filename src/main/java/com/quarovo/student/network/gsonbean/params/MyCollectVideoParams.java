/*
 * Describes a paged request for the current user's collected courses. The user id comes from the
 * service manager and the session id from the session holder, both read once when the object is
 * built. Unset limit and offset values are sent as 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我收藏的课程请求
 *
 * @ClassName: MyCollectVideoParams
 */
public class MyCollectVideoParams extends PostRequest {

	/**
	 * Uses the Video/userCollectLists path with the caller's base URL.
	 */
	public MyCollectVideoParams(String baseUrl) {
		super(baseUrl, "Video/userCollectLists");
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
}
