/*
 * Submits a withdrawal application to UserWallet/applyExtraction. The constructor fills user and
 * session ids, and the caller supplies open_id, nick_name, name, price and password.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 申请提现接口
 */
public class WalletWithdrawParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "open_id")
    public String openId;

    @Expose
    @SerializedName(value = "nick_name")
    public String nickName;

    /**
     * The Java name realName goes out under the key name.
     */
    @Expose
    @SerializedName(value = "name")
    public String realName;

    /**
     * The amount is a long sent under the key price; the code states no unit.
     */
    @Expose
    @SerializedName(value = "price")
    public long withdrawPrice;

    /**
     * A plain String field that is serialized like the others.
     */
    @Expose
    @SerializedName(value = "password")
    public String password;

    public WalletWithdrawParams(String server) {
        super(server, "UserWallet/applyExtraction");

        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

}
