/*
 * Gson model holding a goods order and a works order from their two keys. A field stays null when
 * its key is absent.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

public class AllBuyOrderInfo implements GoodsOrderItem {
    @SerializedName("goods_order")
    public GoodsOrderInfo goodsOrder;
    @SerializedName("works_order")
    public WorksOrderInfo worksOrder;
}
