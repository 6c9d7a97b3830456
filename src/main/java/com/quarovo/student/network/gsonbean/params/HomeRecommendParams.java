/*
 * Request parameters for Index/index020800: page, works_cursor and latest_works_id are set by the
 * caller, while user and session come from app-wide state.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class HomeRecommendParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "page")
    @Expose
    public int page;
    @SerializedName(value = "works_cursor")
    @Expose
    public int worksCursor;
    @SerializedName(value = "latest_works_id")
    @Expose
    public String latestWorksId;
    /**
     * An int, not a boolean, so it is sent as a number; left unset it goes out as 0.
     */
    @SerializedName(value = "need_random_works")
    @Expose
    public int needRandomWorks;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public HomeRecommendParams(String baseUrl) {
        super(baseUrl, "Index/index020800");
    }
}
