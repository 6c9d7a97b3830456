/*
 * Requests one wallet transaction's details from UserWallet/details. User and session ids are
 * filled from the app, and the caller sets the detail id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 交易明细详情接口
 */
public class WalletDetailInfoParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    /**
     * The transaction to show, sent under the plain key id.
     */
    @Expose
    @SerializedName(value = "id")
    public String detailId;

    public WalletDetailInfoParams(String server) {
        super(server, "UserWallet/details");

        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
