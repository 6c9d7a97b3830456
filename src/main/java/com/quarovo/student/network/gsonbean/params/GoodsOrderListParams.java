/*
 * Request parameters for Goods/myGoodsOrder, one page of the current user's goods orders filtered
 * by status.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 查询商品订单列表
 */
public class GoodsOrderListParams extends PostRequest {
    /**
     * Defaults to the service manager's user id.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    /**
     * status, limit and offset are primitive ints, so any left unset are sent as 0 rather than
     * omitted.
     */
    @SerializedName(value = "status")
    @Expose
    public int status;
    @SerializedName(value = "limit")
    @Expose
    public int limit;
    @SerializedName(value = "offset")
    @Expose
    public int offset;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public GoodsOrderListParams(String baseUrl) {
        super(baseUrl, "Goods/myGoodsOrder");
    }
}
