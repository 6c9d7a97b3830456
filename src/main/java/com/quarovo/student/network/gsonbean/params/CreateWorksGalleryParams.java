/*
 * Builds the body of a "Zuopin/createGather" POST. The user and session ids are captured when the
 * object is built, and the caller sets the new gallery's title.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CreateWorksGalleryParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("title")
    public String title;

    public CreateWorksGalleryParams(String requestCode) {
        super(requestCode, "Zuopin/createGather");
    }
}
