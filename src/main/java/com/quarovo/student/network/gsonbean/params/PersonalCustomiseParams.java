/*
 * Submits a personal customisation text. The session id is read from App at construction, while
 * userId is left null for the caller. The content field travels under the JSON key text.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 个人定制请求
 * 
 * @ClassName: PersonalCustomiseParams
 * 
 */
public class PersonalCustomiseParams extends PostRequest {

	/**
	 * Pairs the base URL with User/customised.
	 */
	public PersonalCustomiseParams(String baseUrl) {
		super(baseUrl, "User/customised");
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
	 * content
	 */
	@Expose
	@SerializedName("text")
	public String content;
}
