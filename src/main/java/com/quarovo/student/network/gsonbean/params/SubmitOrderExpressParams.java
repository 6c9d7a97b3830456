/*
 * Sends the third order step, the courier number and express name for an order. The action
 * defaults to Pay/updateExpress, and setOrderType can switch it according to the order type. The
 * switch has to happen before the request is sent.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 第三次提交_回填快递
 */
public class SubmitOrderExpressParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "order_id")
    public String orderId;

    /**
     * The Java name differs from the wire key; this field is serialized as courier_number.
     */
    @Expose
    @SerializedName(value = "courier_number")
    public String expressSN;

    @Expose
    @SerializedName(value = "express_name")
    public String expressName;

    public SubmitOrderExpressParams(String server) {
        super(server, "Pay/updateExpress");

        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

    // 订单类型
    public void setOrderType(int type) {
        // Type 1 keeps the Pay action, 4 picks Zuopin and 2 picks Goods. Any other value, such as
        // 3, leaves the current action unchanged.
        if (type == 1) {
            setUrlAction("Pay/updateExpress", true);
        }
        else if (type == 4) {
            setUrlAction("Zuopin/updateExpress", true);
        }
        else if (type == 2) {
            setUrlAction("Goods/updateExpress", true);
        }
    }

}
