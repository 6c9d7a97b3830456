/*
 * Request body that marks one saved address as the default. User and session ids are preset from
 * App, so only addressId, sent under the key "id", has to be filled in.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 设置默认收货地址参数
 */
public class ShippingAddressDefaultParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "id")
    public String addressId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShippingAddressDefaultParams(String tag) {
        super(tag, "User/defaultAddress");
    }
}
