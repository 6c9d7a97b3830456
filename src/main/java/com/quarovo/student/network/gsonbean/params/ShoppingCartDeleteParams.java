/*
 * Request body that removes cart entries in one call. cartIdList holds the entry ids and goes out
 * as a JSON array under "cart_id_arr", and user and session ids come from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class ShoppingCartDeleteParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * Null unless set; with default Gson settings a null list is left out of the body rather than
     * sent as an empty array.
     */
    @Expose
    @SerializedName(value = "cart_id_arr")
    public ArrayList<String> cartIdList;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShoppingCartDeleteParams(String tag) {
        super(tag, "Goods/goodsCartDel");
    }
}
