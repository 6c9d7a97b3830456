/*
 * Adds one nested order object to the CommonResult fields; it stays null when the response has no
 * order_info key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PayOrderInfo;

/**
 * 查询支付返回信息
 */

public class QueryPayResult extends CommonResult {
    @SerializedName("order_info")
    public PayOrderInfo payOrderInfo;
}
