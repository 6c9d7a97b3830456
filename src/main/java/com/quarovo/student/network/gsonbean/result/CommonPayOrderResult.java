/*
 * Reply wrapping the payment order details read from order_info.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PayOrderInfo;

public class CommonPayOrderResult extends CommonResult {

	@SerializedName("order_info")
	public PayOrderInfo payOrderInfo;
}
