/*
 * Builds the body for "Public/publishMore", sending only the current user's id, which the
 * constructor reads when the object is created.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class PublishMoreParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;

    public PublishMoreParams(String url) {
        super(url, "Public/publishMore");
        userId = App.getInstance().getServiceManager().getUserId();
    }

}
