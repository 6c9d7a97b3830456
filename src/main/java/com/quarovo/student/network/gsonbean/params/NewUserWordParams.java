/*
 * Requests another user's personal character library. Its only field, targetUserId, is sent as
 * personal_id; no user or session id is attached.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 * 用户个人字库请求
 *
 * @ClassName: NewUserWordParams
 */
public class NewUserWordParams extends PostRequest {

	/**
	 * Uses the User/PersonalFontLibrary path.
	 */
	public NewUserWordParams(String baseUrl) {
		super(baseUrl, "User/PersonalFontLibrary");
	}

	/**
	 * personal_id
	 */
	@Expose
	@SerializedName("personal_id")
	public String targetUserId;
}
