/*
 * Describes a paged list of the current user's auctions together with an integer type value. The
 * user and session ids are snapshotted from App during construction. Type, limit and offset are
 * primitives that default to 0 and are still sent if the caller never sets them.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我的拍卖请求
 *
 * @ClassName: MyAuctionParams
 */
public class MyAuctionParams extends PostRequest {

	/**
	 * Uses the User/MyAuctionList path.
	 */
	public MyAuctionParams(String baseUrl) {
		super(baseUrl, "User/MyAuctionList");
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
	 * type
	 */
	@Expose
	@SerializedName("type")
	public int type;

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
