/*
 * Carries only the current user and session ids, both read from App at construction, for the
 * wallet summary call; there are no paging or filter fields.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 我的钱包请求
 * 
 * @ClassName: MyWalletParams
 * 
 */
public class MyWalletParams extends PostRequest {

	/**
	 * Pairs the base URL with UserWallet/index.
	 */
	public MyWalletParams(String baseUrl) {
		super(baseUrl, "UserWallet/index");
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
}
