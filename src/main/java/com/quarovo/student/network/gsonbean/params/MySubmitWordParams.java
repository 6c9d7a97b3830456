/*
 * Describes a paged query for characters the current user has submitted, with wordType sent under
 * the key font_category. The user and session ids are snapshotted from App when the object is
 * built. Limit, offset and wordType default to 0 if the caller leaves them unset.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我提交的造字请求
 *
 * @ClassName: MySubmitWordParams
 */
public class MySubmitWordParams extends PostRequest {

	/**
	 * Uses the FontLibrary/myFont010602 path.
	 */
	public MySubmitWordParams(String baseUrl) {
		super(baseUrl, "FontLibrary/myFont010602");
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
	 * font_category
	 */
	@Expose
	@SerializedName("font_category")
	public int wordType;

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
