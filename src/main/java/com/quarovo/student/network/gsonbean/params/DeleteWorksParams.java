/*
 * Builds the body of a "Zuopin/delZuopin" POST. The session id and current user id are captured at
 * construction, and the caller sets the works id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class DeleteWorksParams extends PostRequest {
    /**
     * The current user id goes out under the JSON key "teacher_id", not "user_id" as in the
     * sibling request classes.
     */
    @Expose
    @SerializedName("teacher_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("zp_id")
    public String worksId;

    public DeleteWorksParams(String requestCode) {
        super(requestCode, "Zuopin/delZuopin");
    }
}
