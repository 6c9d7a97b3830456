/*
 * Builds the body of a "FontLibrary/collect" POST. The user and session ids are captured at
 * construction, and the caller sets the word id sent as "font_id".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class CollectWordParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("font_id")
    public String wordId;

    public CollectWordParams(String requestCode) {
        super(requestCode, "FontLibrary/collect");
    }
}
