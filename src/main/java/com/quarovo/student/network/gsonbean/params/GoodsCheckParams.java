/*
 * Request parameters for Goods/checkGoods, describing one goods selection by id, format and
 * quantity with the current user and session.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class GoodsCheckParams extends PostRequest {
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "goods_id")
    @Expose
    public String goodsId;
    /**
     * specification goes out as format and count as number; count is a String, so a quantity of 2
     * is sent as "2".
     */
    @SerializedName(value = "format")
    @Expose
    public String specification;
    @SerializedName(value = "number")
    @Expose
    public String count;
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public GoodsCheckParams(String baseUrl) {
        super(baseUrl, "Goods/checkGoods");
    }
}
