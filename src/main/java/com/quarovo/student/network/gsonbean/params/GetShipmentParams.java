/*
 * Request parameters for Activity/UserActivity whose one field is the current user's id, read from
 * the service manager when the object is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class GetShipmentParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();

    public GetShipmentParams(String baseUrl) {
        super(baseUrl, "Activity/UserActivity");
    }
}
