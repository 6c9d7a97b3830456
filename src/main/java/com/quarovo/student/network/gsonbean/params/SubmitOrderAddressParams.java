/*
 * Carries the first order step, which submits a receipt address for an order to
 * Pay/SubmitReceiptAddress. The constructor fills only session_id, so the caller must set user_id,
 * address_id and order_id before sending.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 第一次提交地址
 */
public class SubmitOrderAddressParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "address_id")
    public String addressId;

    @Expose
    @SerializedName(value = "order_id")
    public String orderId;

    public SubmitOrderAddressParams(String server) {
        super(server, "Pay/SubmitReceiptAddress");

        // The session id is read once here, and it is the only field filled automatically.
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
