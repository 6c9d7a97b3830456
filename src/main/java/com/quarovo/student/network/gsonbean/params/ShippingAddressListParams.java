/*
 * Request body for listing a user's addresses. The caller must supply userId, which is not preset,
 * while sessionId is read from App when the object is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ShippingAddressListParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShippingAddressListParams(String tag) {
        super(tag, "User/MyAddress");
    }
}
