package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksOrderInfo;

import java.util.ArrayList;

/**
 * class: 作品订单列表请求结果<br>
 */
public class WorksOrderListResult extends CommonResult {

    // 服务器时间
    @SerializedName("server_time")
    public long serverTime;

    // 作品订单列表
    @SerializedName("order_list")
    public ArrayList<WorksOrderInfo> orderList;
}
