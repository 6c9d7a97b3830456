/*
 * Request for "Activity/chechUserActivity" that sends only the user id read from App at
 * construction and no session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CheckUserActivityParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    public CheckUserActivityParams(String openId) {
        super(openId, "Activity/chechUserActivity");
    }
}
