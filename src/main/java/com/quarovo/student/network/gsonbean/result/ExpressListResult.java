/*
 * Maps express_list entries; the list is initialized up front, so an omitted key yields an empty
 * list, not null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ExpressInfo;

import java.util.ArrayList;

/**
 * 快递查询|获取快递列表
 *
 */
public class ExpressListResult extends CommonResult {
    @SerializedName("express_list")
    public ArrayList<ExpressInfo> expressList = new ArrayList<>();
}
