/*
 * Carries the fields for deleting a post. The user and session ids are read from App when the
 * object is constructed, and the caller sets postId, which is serialized under the key cards_id
 * and stays null if never assigned.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 删除帖子请求
 * 
 * @ClassName: PostDeleteParams
 * 
 */
public class PostDeleteParams extends PostRequest {

	/**
	 * Uses the Cards/DelAPost path.
	 */
	public PostDeleteParams(String baseUrl) {
		super(baseUrl, "Cards/DelAPost");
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
	 * postId
	 */
	@Expose
	@SerializedName("cards_id")
	public String postId;
}
