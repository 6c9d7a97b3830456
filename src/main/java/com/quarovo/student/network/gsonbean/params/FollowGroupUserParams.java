/*
 * Request parameters for following several users at once through Recommend/FollowUser010106, with
 * user and session ids filled in from app-wide state at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class FollowGroupUserParams extends PostRequest {

    /**
     * Sent as the JSON array recommend_id_array; it stays null until the caller assigns a list.
     */
    @SerializedName(value = "recommend_id_array")
    @Expose
    public ArrayList<String> userIdList;
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public FollowGroupUserParams(String baseUrl) {
        super(baseUrl, "Recommend/FollowUser010106");
    }
}
