/*
 * Request for "Information/newsHome" paged by limit and page number, with no user or session id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class BannerNewsParams extends PostRequest {

    /**
     * Both ints go out as 0 when unset.
     */
    @Expose
    @SerializedName("limit")
    public int limit;

    @Expose
    @SerializedName("page")
    public int page;

    public BannerNewsParams(String openId) {
        super(openId, "Information/newsHome");
    }
}
