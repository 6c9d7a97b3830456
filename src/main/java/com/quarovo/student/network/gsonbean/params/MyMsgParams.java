/*
 * Paged request to User/MyMsgList taking user and session ids plus offset, limit and cursor; it is
 * the only request here that sends both a session id and a cursor.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

public class MyMsgParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;
    /**
     * cursor is an int that defaults to 0, like offset; the class sets neither, leaving both to
     * the caller.
     */
    @Expose
    @SerializedName("cursor")
    public int cursor;

    public MyMsgParams(String baseUrl) {
        super(baseUrl, "User/MyMsgList");
    }
}
