package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksOrderInfo;

/**
 * class: 作品订单详情请求结果<br>
 */
public class WorksOrderDetailResult extends CommonResult {

    // 服务器时间
    @SerializedName("server_time")
    public long serverTime;

    // 订单信息数据
    @SerializedName("order_info")
    public WorksOrderInfo orderInfo;
}
