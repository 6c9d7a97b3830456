/*
 * Builds the body of a "Recommend/dynamic020500" POST. The user and session ids are captured when
 * the object is built, and the caller sets the target user and the paging values.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class DynamicParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    @Expose
    @SerializedName("target_user_id")
    public String targetUserId;
    /**
     * The three paging ints are 0 until the caller sets them, and Gson sends them as numbers, so
     * an unset field goes out as 0.
     */
    @Expose
    @SerializedName("cursor")
    public int cursor;
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("offset")
    public int offset;

    public DynamicParams(String requestCode) {
        super(requestCode, "Recommend/dynamic020500");
    }
}
