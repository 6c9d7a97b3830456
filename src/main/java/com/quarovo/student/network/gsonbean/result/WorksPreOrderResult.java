package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.model.WorksInfo;

/**
 * class: 预创建作品订单请求结果<br>
 */
public class WorksPreOrderResult extends CommonResult {

    // 作品数据
    @SerializedName("zp_info")
    public WorksInfo worksInfo;

    // 作品价格
    @SerializedName("price")
    public long worksPrice;

    // 运费价格
    @SerializedName("freight_price")
    public long freightPrice;

    // 总价格
    @SerializedName("sum_price")
    public long sumPrice;

    // 收货地址
    @SerializedName("address")
    public ShippingAddress address;
}
