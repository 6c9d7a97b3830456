/*
 * Request parameters for FontLibrary/index, sending one font_id with the current user and session.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LatestWordParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    /**
     * The field wordId is serialized as font_id; user and session ids are captured when the object
     * is built.
     */
    @SerializedName(value = "font_id")
    @Expose
    public String wordId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LatestWordParams(String baseUrl) {
        super(baseUrl, "FontLibrary/index");
    }
}
