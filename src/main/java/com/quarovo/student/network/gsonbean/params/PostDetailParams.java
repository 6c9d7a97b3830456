/*
 * Builds the body for the "Cards/CardsInfo" route. The constructor passes the url and route to
 * PostRequest and copies the current user and session ids. The caller fills the card id and paging
 * fields before Gson writes them under their serialized names.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 展览详情
 */
public class PostDetailParams extends PostRequest {
    /**
     * Sent as "cards_id"; the constructor leaves it null.
     */
    @Expose
    @SerializedName("cards_id")
    public String postId;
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

    public PostDetailParams(String url) {
        super(url, "Cards/CardsInfo");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
