/*
 * Builds the body for "Cards/transmit", carrying the current user and session ids, the target's
 * type code and id, and the accompanying content.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class PublishTransmitParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    /**
     * An int code for the target's type that defaults to 0 when unset; the target itself is named
     * by the String targetId.
     */
    @Expose
    @SerializedName("transmit_target_type")
    public int    targetType;

    @Expose
    @SerializedName("transmit_target_id")
    public String targetId;

    @Expose
    @SerializedName("content")
    public String content;

    public PublishTransmitParams(String url) {
        super(url, "Cards/transmit");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
