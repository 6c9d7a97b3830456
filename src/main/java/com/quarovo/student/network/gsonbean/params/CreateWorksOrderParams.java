/*
 * Builds the body of a "Zuopin/createOrder" POST. The user and session ids are captured at
 * construction, and the caller sets the works id ("zp_id") and a shipping address.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.network.base.PostRequest;

public class CreateWorksOrderParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("zp_id")
    public String worksId;
    /**
     * A ShippingAddress object that Gson writes as a nested JSON object under "address".
     */
    @Expose
    @SerializedName("address")
    public ShippingAddress address;

    public CreateWorksOrderParams(String requestCode) {
        super(requestCode, "Zuopin/createOrder");
    }
}
