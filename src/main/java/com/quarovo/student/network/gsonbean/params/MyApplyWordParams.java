/*
 * Builds a paged query for the current user's character-creation applications. Both the user and
 * session ids are pulled from App while the object is constructed, so a new instance is needed
 * after the login changes. Limit and offset are left to the caller and default to 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我申请的造字请求
 *
 * @ClassName: MyApplyWordParams
 */
public class MyApplyWordParams extends PostRequest {

	/**
	 * Targets FontLibrary/myApply010602 under the supplied base URL.
	 */
	public MyApplyWordParams(String baseUrl) {
		super(baseUrl, "FontLibrary/myApply010602");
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
