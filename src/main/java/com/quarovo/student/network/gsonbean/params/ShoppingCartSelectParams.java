/*
 * Request body that sends one status value together with a list of cart entry ids. The ids travel
 * as a JSON array under "cart_id_arr", and user and session ids are preset from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class ShoppingCartSelectParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "cart_id_arr")
    public ArrayList<String> cartIdList;

    /**
     * A single int sent alongside the whole list, and 0 when unset.
     */
    @Expose
    @SerializedName(value = "status")
    public int status;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public ShoppingCartSelectParams(String tag) {
        super(tag, "Goods/goodsCartChoose");
    }
}
