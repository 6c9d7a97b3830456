/*
 * Requests a page of wallet transactions from UserWallet/userWalletDetails. The constructor fills
 * user and session ids and leaves offset and limit for the caller.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 交易明细列表接口
 */
public class WalletDetailListParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    /**
     * Both paging values default to 0 when the caller does not set them.
     */
    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public WalletDetailListParams(String server) {
        super(server, "UserWallet/userWalletDetails");

        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
