/*
 * Holds one order for a work with its amounts, shipping address, courier details and payment
 * channel, each field filled by Gson from the JSON key in its annotation. It has no constructor or
 * logic of its own and, unlike WorksInfo, is not Parcelable.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

public class WorksOrderInfo {

    //创建时间
    @SerializedName("create_time") public long createTime;
    //订单金额
    @SerializedName("price") public long price;
    //运费金额
    @SerializedName("freight_price") public long freightPrice;
    //作品封面
    @SerializedName("cover") public String cover;
    //作品标题
    @SerializedName("title") public String title;
    //作者名
    @SerializedName("author_name") public String authorName;
    //作者id
    @SerializedName("author_id") public String authorId;
    //作品id
    @SerializedName("zp_id") public String worksId;
    //订单状态
    @SerializedName("status") public int status;
    //订单id
    @SerializedName("order_id") public String orderId;
    //买家id
    @SerializedName("buyer_id") public String buyerId;
    //收货人信息
    @SerializedName("address") public ShippingAddress address;
    //快递单号
    @SerializedName("courier_number") public String expressSn;
    //快递名称
    @SerializedName("express_name") public String expressName;
    //支付渠道
    @SerializedName("trade_type") public int payChannel;
}
