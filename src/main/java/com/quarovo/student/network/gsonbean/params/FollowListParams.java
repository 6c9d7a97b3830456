/*
 * Request parameters for the User/FollowList page of one person's follow list, paged by limit,
 * offset and cursor.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class FollowListParams extends PostRequest {

    /**
     * Defaults to the signed-in user from the service manager, while personal_id names whose list
     * is wanted.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "personal_id")
    @Expose
    public String targetUserId;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    /**
     * Unset ints are sent as 0, for example limit 0 and offset 0.
     */
    @SerializedName(value = "limit")
    @Expose
    public int limit;
    @SerializedName(value = "offset")
    @Expose
    public int offset;
    @SerializedName(value = "cursor")
    @Expose
    public int cursor;

    public FollowListParams(String baseUrl) {
        super(baseUrl, "User/FollowList");
    }
}
