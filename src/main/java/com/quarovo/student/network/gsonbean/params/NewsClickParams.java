/*
 * Request to Information/ClickCount carrying a user id and a news item id, without a session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class NewsClickParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    /**
     * newsId is written under the plain JSON key id.
     */
    @Expose
    @SerializedName("id")
    public String newsId;

    public NewsClickParams(String baseUrl) {
        super(baseUrl, "Information/ClickCount");
    }
}
