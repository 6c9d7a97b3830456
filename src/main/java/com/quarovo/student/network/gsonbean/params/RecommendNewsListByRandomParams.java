/*
 * Builds the body for "Information/recommendListByRandom", paged by page number and limit rather
 * than by cursor and offset, with the user id read at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class RecommendNewsListByRandomParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;

    /**
     * A String here, unlike the int source in QueryWordsCountParams; the constructor leaves it
     * null.
     */
    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("page")
    public int    page;

    @Expose
    @SerializedName("limit")
    public int    limit;

    public RecommendNewsListByRandomParams(String url) {
        super(url, "Information/recommendListByRandom");
        userId = App.getInstance().getServiceManager().getUserId();
    }
}
