/*
 * Request for "Zuopin/checkUploadWorksLimitPreDay" sending only the user and session ids, both
 * read from App once when the object is constructed.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CheckUploadWorksLimitPreDayParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public CheckUploadWorksLimitPreDayParams(String openId) {
        super(openId, "Zuopin/checkUploadWorksLimitPreDay");
    }
}
