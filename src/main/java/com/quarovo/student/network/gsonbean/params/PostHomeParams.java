/*
 * Builds the body for "Cards/CardsHome020600", copying the user and session ids at construction
 * and fixing the type filter to "all".
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 展览页面
 */
public class PostHomeParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("cursor")
    public int cursor;
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("offset")
    public int offset;

    /**
     * Private with no setter in this class, so each request built here sends "all" under "type";
     * Gson still reads private fields by reflection.
     */
    @Expose
    @SerializedName("type")
    private String type;

    public PostHomeParams(String url) {
        super(url, "Cards/CardsHome020600");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
        type = "all";
    }
}
