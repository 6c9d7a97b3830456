/*
 * Builds the body of a version-check POST to "Public/version", carrying the current user id under
 * "user_id".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CheckVersionParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    public CheckVersionParams(String requestCode) {
        super(requestCode, "Public/version");
    }
}
