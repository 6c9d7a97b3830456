package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 钱包明细。type：1 入账，2 出账（提现），3 退款。
 */
public class WalletDetailInfo {

    @SerializedName("id")
    public String detailId;
    @SerializedName("type")
    public int type;
    @SerializedName("sub_type")
    public int subType;//入账来源，1：作品订单，2：拍卖订单
    @SerializedName("state")
    public int state;//提现状态
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("relative_id")
    public String relativeId;//关联的明细
    @SerializedName("name")
    public String name;//提现人
    @SerializedName("reason")
    public String reason;//提现失败原因
    @SerializedName("price")
    public long price;//单位:分
    @SerializedName("fee")
    public long fee;//手续费，单位:分
    @SerializedName("wallet")
    public long wallet;//余额，单位:分
    @SerializedName("create_at")
    public long createTime;
}
