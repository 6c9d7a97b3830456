/*
 * Holds the fields for confirming receipt of a goods order. The user and session ids come from App
 * at construction, and pkgId, set by the caller, is serialized under the key id and stays null
 * otherwise.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 确认收货
 *
 * @ClassName: OrderConfirmReceiptParams
 */
public class OrderConfirmReceiptParams extends PostRequest {

	/**
	 * Sends to Goods/completeGoodsOrder.
	 */
	public OrderConfirmReceiptParams(String baseUrl) {
		super(baseUrl, "Goods/completeGoodsOrder");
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
	 * pkgId
	 */
	@Expose
	@SerializedName("id")
	public String pkgId;
}
