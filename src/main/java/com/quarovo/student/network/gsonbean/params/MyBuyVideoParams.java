/*
 * Builds a paged query for courses the current user has bought. The user and session ids are read
 * from App as the fields initialize, right after the parent constructor returns. Limit and offset
 * come from the caller and otherwise go out as 0.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我购买的课程请求
 *
 * @ClassName: MyBuyVideoParams
 */
public class MyBuyVideoParams extends PostRequest {

	/**
	 * Points the request at Video/orderList.
	 */
	public MyBuyVideoParams(String baseUrl) {
		super(baseUrl, "Video/orderList");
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
