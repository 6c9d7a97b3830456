/*
 * Describes a paged query for followed apprentice-recruitment posts. The session id is taken from
 * App at construction, while userId must be assigned by the caller. Cursor, limit and offset are
 * primitives, so any left unset still go out as 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我关注的收徒请求
 * 
 * @ClassName: MyFollowApplyParams
 * 
 */
public class MyFollowApplyParams extends PostRequest {

	/**
	 * Pairs the base URL with Apply/ApprenticeApplyLists.
	 */
	public MyFollowApplyParams(String baseUrl) {
		super(baseUrl, "Apply/ApprenticeApplyLists");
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
	 * 当前需要加载的批次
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
