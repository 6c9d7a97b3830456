/*
 * Pays for a works order by adding orderId, sent as order_id, to the fields BasePayOrderParams
 * supplies.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 支付作品订单接口请求
 * 
 * @ClassName: PayWorksOrderParams
 * 
 */
public class PayWorksOrderParams extends BasePayOrderParams {

	/**
	 * Uses the Zuopin/payZuopinOrder path.
	 */
	public PayWorksOrderParams(String baseUrl) {
		super(baseUrl, "Zuopin/payZuopinOrder");
	}

	/**
	 * orderId
	 */
	@Expose
	@SerializedName("order_id")
	public String orderId;
}
