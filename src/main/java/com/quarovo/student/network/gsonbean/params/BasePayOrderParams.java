/*
 * Abstract base for payment-order requests that adds a pay channel to the user and session ids
 * read from App; subclasses supply the path.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public abstract class BasePayOrderParams extends PostRequest {

    public static final int PAY_CHANNEL_WEIXIN  = 0;
    public static final int PAY_CHANNEL_ALIPAY  = 1;

    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    @Expose
    @SerializedName("type")
    private int channel;

    public BasePayOrderParams(String openId, String urlPath) {
        super(openId, urlPath);
    }

    /**
     * Normalises the channel: only PAY_CHANNEL_ALIPAY (1) is kept, and any other value, such as 5
     * or -1, becomes PAY_CHANNEL_WEIXIN (0); never calling it also leaves 0.
     */
    public void setChannel(int channel) {
        this.channel = PAY_CHANNEL_ALIPAY == channel ? PAY_CHANNEL_ALIPAY : PAY_CHANNEL_WEIXIN;
    }
}
