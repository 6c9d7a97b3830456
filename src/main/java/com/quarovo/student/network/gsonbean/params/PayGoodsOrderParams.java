/*
 * Pays for a goods order; the only field added to BasePayOrderParams is orderId, sent as order_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 支付商品订单请求类
 *
 * @ClassName: PayGoodsOrderParams
 */
public class PayGoodsOrderParams extends BasePayOrderParams {

	/**
	 * Uses the Goods/payGoods path.
	 */
	public PayGoodsOrderParams(String baseUrl) {
		super(baseUrl, "Goods/payGoods");
	}

	/**
	 * orderId
	 */
	@Expose
	@SerializedName("order_id")
	public String orderId;
}
