/*
 * Builds the body of a paged, location-filtered list request for mountings. The user and session
 * ids are read from App while the object is constructed, so a fresh instance picks up the current
 * login. The caller sets limit, offset, region (sent as regions), province (sent as provinces) and
 * city afterwards.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 装裱列表请求
 *
 * @ClassName: MountListParams
 */
public class MountListParams extends PostRequest {

    /**
     * Passes the caller's base URL and the fixed Mounting/lists path to PostRequest. The field
     * initializers below run only after that call returns.
     */
    public MountListParams(String baseUrl) {
        super(baseUrl, "Mounting/lists");
    }

    /**
     * user_id
     */
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * session_id
     */
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    /**
     * limit
     */
    @Expose
    @SerializedName("limit")
    public int limit;

    /**
     * offset
     */
    @Expose
    @SerializedName("offset")
    public int offset;

    /**
     * region
     */
    @Expose
    @SerializedName("regions")
    public String region;

    /**
     * province
     */
    @Expose
    @SerializedName("provinces")
    public String province;

    /**
     * city
     */
    @Expose
    @SerializedName("city")
    public String city;
}
