/*
 * Holds the POST body for the Goods/leaguerList action on the given server. Gson writes each
 * exposed field under its serialized key. The constructor fills user_id, and the caller sets
 * limit, offset and block_id before sending.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 感恩会
 */
public class StoreGroupParams extends PostRequest {

    // 用户id
    @Expose
    @SerializedName(value = "user_id")
    public String userId;
    // 条数
    @Expose
    @SerializedName(value = "limit")
    public int limit;
    // 起始位置
    @Expose
    @SerializedName(value = "offset")
    public int offset;
    // 板块id
    @Expose
    @SerializedName(value = "block_id")
    public String blockId;

    public StoreGroupParams(String server) {
        super(server, "Goods/leaguerList");
        // Read once from the app's service manager when the object is built, so a later change of
        // user is not seen unless the field is reset.
        userId = App.getInstance().getServiceManager().getUserId();
    }
}
