/*
 * Builds the POST parameters for the Goods/index030400 action. The constructor fills user_id from
 * the service manager, and the caller supplies offset and limit for paging.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class StoreHomeParams extends PostRequest {

    // 用户id
    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    /**
     * Starting position of the page; it stays at Java's default of 0 unless the caller sets it.
     */
    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public StoreHomeParams(String server) {
        super(server, "Goods/index030400");

        userId = App.getInstance().getServiceManager().getUserId();
    }

}
