/*
 * Builds a paged query for characters the current user has collected. The user and session ids are
 * copied from App at construction; if the login changes afterwards, this instance still holds the
 * old values. The caller provides limit and offset.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我收藏的字请求
 *
 * @ClassName: MyCollectWordParams
 */
public class MyCollectWordParams extends PostRequest {

	/**
	 * Sends to FontLibrary/myCollectFont.
	 */
	public MyCollectWordParams(String baseUrl) {
		super(baseUrl, "FontLibrary/myCollectFont");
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
