/*
 * Request body that updates one cart entry, picked by cartId, with a new count (sent as "number")
 * and specification (sent as "format"). User and session ids are preset from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ShoppingCartSaveParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "cart_id")
    public String cartId;

    /**
     * Sent as 0 if the caller does not set it.
     */
    @Expose
    @SerializedName(value = "number")
    public int count;

    @Expose
    @SerializedName(value = "format")
    public String specification;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShoppingCartSaveParams(String tag) {
        super(tag, "Goods/goodsCartSave");
    }
}
