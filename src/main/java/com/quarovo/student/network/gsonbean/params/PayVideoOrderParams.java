/*
 * Pays for a course; the field named orderId is serialized under the key video_series_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 支付课程订单请求类
 *
 * @ClassName: PayVideoOrderParams
 */
public class PayVideoOrderParams extends BasePayOrderParams {

	/**
	 * Uses the Video/userPurchase path.
	 */
	public PayVideoOrderParams(String baseUrl) {
		super(baseUrl, "Video/userPurchase");
	}

	/**
	 * orderId
	 */
	@Expose
	@SerializedName("video_series_id")
	public String orderId;
}
