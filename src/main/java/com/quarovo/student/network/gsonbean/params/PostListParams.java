/*
 * Builds the body for "Cards/CardsList020600". The constructor copies the current user and session
 * ids and starts the type filter at TYPE_ALL. The caller may swap in another TYPE_ constant and
 * set cursor, limit and offset before sending.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 展览列表
 */
public class PostListParams extends PostRequest {
    /**
     * Values for the type field; Gson skips static fields by default, so only the chosen string
     * reaches the request.
     */
    public static final String TYPE_ALL            = "all";
    public static final String TYPE_FOLLOW         = "follow";
    public static final String TYPE_MY             = "my";
    public static final String TYPE_PERSONAL       = "personal";
    @Expose
    @SerializedName("user_id")
    public String              userId;
    @Expose
    @SerializedName("session_id")
    public String              sessionId;

    @Expose
    @SerializedName("cursor")
    public int                 cursor;
    @Expose
    @SerializedName("limit")
    public int                 limit;
    @Expose
    @SerializedName("offset")
    public int                 offset;

    @Expose
    @SerializedName("type")
    public String              type;

    public PostListParams(String url) {
        super(url, "Cards/CardsList020600");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
        type = TYPE_ALL;
    }
}
