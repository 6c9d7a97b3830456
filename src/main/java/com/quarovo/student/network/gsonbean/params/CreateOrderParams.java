/*
 * Builds the body of a "Goods/createOrder" POST. The user and session ids are captured at
 * construction, and the caller fills in the goods id, quantity, specification and a
 * ShippingAddress that Gson nests as a JSON object.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.network.base.PostRequest;

public class CreateOrderParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("goods_id")
    public String goodsId;
    /**
     * The quantity is held as a String and sent under the JSON key "number", so Gson writes it as
     * a JSON string, not a number.
     */
    @Expose
    @SerializedName("number")
    public String count;
    /**
     * The chosen specification is sent under the JSON key "format".
     */
    @Expose
    @SerializedName("format")
    public String specification;
    @Expose
    @SerializedName("address")
    public ShippingAddress address;

    public CreateOrderParams(String requestCode) {
        super(requestCode, "Goods/createOrder");
    }
}
