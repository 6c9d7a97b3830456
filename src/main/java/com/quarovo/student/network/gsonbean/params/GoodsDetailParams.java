/*
 * Request parameters for Goods/goodsInfo, fetching one goods item by id within a block.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class GoodsDetailParams extends PostRequest {
    /**
     * Filled from the service manager at construction.
     */
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "goods_id")
    @Expose
    public String goodsId;
    /**
     * groupId is sent under block_id; this request declares no session_id.
     */
    @SerializedName(value = "block_id")
    @Expose
    public String groupId;

    public GoodsDetailParams(String baseUrl) {
        super(baseUrl, "Goods/goodsInfo");
    }
}
