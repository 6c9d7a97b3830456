/*
 * Builds the body for "PoetryLibrary/cardsListOfPoetry", a paged list filtered by poetry id, card
 * type and recommend flag, with user and session ids copied when the object is created.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class PostOfPoetryParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("cursor")
    public int    cursor;
    @Expose
    @SerializedName("limit")
    public int    limit;
    @Expose
    @SerializedName("offset")
    public int    offset;
    @Expose
    @SerializedName("poetry_cards_type")
    public int    poetryCardsType;
    @Expose
    @SerializedName("poetry_id")
    public int    poetryId;

    @Expose
    @SerializedName("is_recommend")
    public int    isRecommend;

    public PostOfPoetryParams(String url) {
        super(url, "PoetryLibrary/cardsListOfPoetry");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
        // Writes 0, which an int field already holds by default, so poetry_cards_type is 0 unless
        // the caller changes it after construction.
        poetryCardsType = 0;
    }
}
