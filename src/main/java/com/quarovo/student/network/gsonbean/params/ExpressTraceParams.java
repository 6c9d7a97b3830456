/*
 * Builds the body of a "KDApi/JSCXApi" POST. The user and session ids are captured when the object
 * is built, and the caller supplies the tracking number and the express company name.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ExpressTraceParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    /**
     * Sent under the JSON key "courier_number".
     */
    @Expose
    @SerializedName("courier_number")
    public String expressSn;
    @Expose
    @SerializedName("express_name")
    public String expressName;

    public ExpressTraceParams(String requestCode) {
        super(requestCode, "KDApi/JSCXApi");
    }
}
