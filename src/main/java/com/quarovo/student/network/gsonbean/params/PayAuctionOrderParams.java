/*
 * Pays for an auction order by adding order_id to whatever BasePayOrderParams carries.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 支付拍卖订单请求类
 *
 * @ClassName: PayAuctionOrderParams
 */
public class PayAuctionOrderParams extends BasePayOrderParams {

	/**
	 * Uses the Pay/payAuction path.
	 */
	public PayAuctionOrderParams(String baseUrl) {
		super(baseUrl, "Pay/payAuction");
	}

	/**
	 * orderId
	 */
	@Expose
	@SerializedName("order_id")
	public String orderId;
}
