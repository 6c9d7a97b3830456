/*
 * Request body for the "Zuopin/saleSceneList" call, carrying only the current user id and session
 * id. Both are read from App when the object is created, so no field needs to be set before
 * sending.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 销售场景列表参数实体类
 */
public class SaleSceneListParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public SaleSceneListParams(String tag) {
        super(tag, "Zuopin/saleSceneList");
    }

}
