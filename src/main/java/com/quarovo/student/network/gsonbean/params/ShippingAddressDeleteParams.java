/*
 * Request body for deleting a saved address through "User/delMyAddress". It has the same fields as
 * the set-default body, with addressId sent as "id" and user and session ids preset from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 删除地址参数
 */
public class ShippingAddressDeleteParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "id")
    public String addressId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShippingAddressDeleteParams(String tag) {
        super(tag, "User/delMyAddress");
    }
}
