/*
 * Request body that adds goods to the cart. The caller sets goodsId, the count (sent as "number")
 * and the specification (sent as "format"), and user and session ids are filled in from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ShoppingCartAddParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * Sent as 0 when unset.
     */
    @Expose
    @SerializedName(value = "number")
    public int count;

    @Expose
    @SerializedName(value = "goods_id")
    public String goodsId;

    @Expose
    @SerializedName(value = "format")
    public String specification;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShoppingCartAddParams(String tag) {
        super(tag, "Goods/goodsCartAdd");
    }
}
