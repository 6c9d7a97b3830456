/*
 * Maps vip_list to MemberPrice entries, initialized so a missing key leaves an empty list.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.MemberPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会员价格列表
 *
 */
public class PriceListResult extends CommonResult {
    @SerializedName("vip_list")
    public List<MemberPrice> priceList = new ArrayList<>();
}
