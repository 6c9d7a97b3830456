/*
 * Describes a paged comment list for one post. Unlike its siblings, it extends BaseParams rather
 * than PostRequest. The user and session ids are read from App as the fields initialize. postId is
 * sent as cards_id, and cursor, limit and offset are caller-set ints that default to 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.BaseParams;

/**
 * 帖子评论列表请求
 * 
 * @ClassName: PostCommentListParams
 * 
 */
public class PostCommentListParams extends BaseParams {
	/**
	 * Passes the base URL and the Cards/discussList path to BaseParams; the App lookups in the
	 * field initializers run after this call.
	 */
	public PostCommentListParams(String baseUrl) {
		super(baseUrl, "Cards/discussList");
	}

	/**
	 * userId
	 */
	@Expose
	@SerializedName("user_id")
	public String userId = App.getInstance().getServiceManager().getUserId();

	/**
	 * sessionId
	 */
	@Expose
	@SerializedName("session_id")
	public String sessionId = App.getInstance().getSessionHolder().getSessionId();

	/**
	 * 帖子id
	 */
	@Expose
	@SerializedName("cards_id")
	public String postId;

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
