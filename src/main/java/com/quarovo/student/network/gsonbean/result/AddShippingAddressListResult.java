/*
 * Reply to adding a shipping address; Gson reads the new address id from insert_id.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class AddShippingAddressListResult extends CommonResult {

    // 新增地址的id
    @SerializedName("insert_id")
    public String addressId;

}
