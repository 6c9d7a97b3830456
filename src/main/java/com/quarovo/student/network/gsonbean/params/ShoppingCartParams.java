/*
 * Request body for fetching the cart via "Goods/goodsCartList". It holds only the user and session
 * ids, both taken from App at construction, so it can be sent as soon as it is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class ShoppingCartParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShoppingCartParams(String tag) {
        super(tag, "Goods/goodsCartList");
    }
}
