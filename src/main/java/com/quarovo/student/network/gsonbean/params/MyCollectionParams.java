/*
 * Carries a paged request for the personal-centre collection list. Unlike several sibling
 * requests, userId has no initializer and stays null until the caller assigns it. Only the session
 * id is read from App at construction, and limit and offset default to 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 个人中心收藏数据接口
 * 
 * @ClassName: MyCollectionParams
 * 
 */
public class MyCollectionParams extends PostRequest {
	/**
	 * Uses the User/MyCollectList path.
	 */
	public MyCollectionParams(String baseUrl) {
		super(baseUrl, "User/MyCollectList");
	}

	/**
	 * userId
	 */
	@Expose
	@SerializedName("user_id")
	public String userId;

	/**
	 * sessionId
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
