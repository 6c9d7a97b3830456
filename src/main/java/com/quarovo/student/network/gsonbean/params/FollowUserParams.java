/*
 * Request parameters for User/FollowUser, pairing the acting user with the user to follow and the
 * current session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class FollowUserParams extends PostRequest {

    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    /**
     * The field whoId is serialized as follow_user_id, the target rather than the actor.
     */
    @SerializedName(value = "follow_user_id")
    @Expose
    public String whoId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public FollowUserParams(String baseUrl) {
        super(baseUrl, "User/FollowUser");
    }
}
