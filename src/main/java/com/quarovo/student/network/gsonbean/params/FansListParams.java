/*
 * Builds the body of a "User/FansList" POST. Only the session id is captured at construction; the
 * caller must set both user ids and the paging values.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class FansListParams extends PostRequest {
    /**
     * Unlike the sibling classes, this id is not filled from the App singleton, so it stays null
     * unless the caller sets it.
     */
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * The profile whose fans are listed, sent under the JSON key "personal_id".
     */
    @Expose
    @SerializedName("personal_id")
    public String targetUserId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    /**
     * The paging ints default to 0 and are sent as numbers.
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

    public FansListParams(String requestCode) {
        super(requestCode, "User/FansList");
    }
}
