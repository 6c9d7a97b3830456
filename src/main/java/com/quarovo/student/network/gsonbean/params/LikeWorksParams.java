/*
 * Request parameters for Zuopin/LikeZuopin010104, naming one item by zp_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LikeWorksParams extends PostRequest {
    /**
     * worksId is sent as zp_id; userId has no default and must be assigned, while session_id is
     * read from the session holder at construction.
     */
    @SerializedName(value = "zp_id")
    @Expose
    public String worksId;
    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LikeWorksParams(String baseUrl) {
        super(baseUrl, "Zuopin/LikeZuopin010104");
    }
}
