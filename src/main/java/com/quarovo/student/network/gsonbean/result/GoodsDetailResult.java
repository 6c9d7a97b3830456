/*
 * Product detail response that combines the goods record, FAQ entries, the seller and a list of
 * recommended items.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.CommonStoreItemInfo;
import com.quarovo.student.model.FaqInfo;
import com.quarovo.student.model.GoodsDetailInfo;
import com.quarovo.student.model.SellerInfo;

import java.util.ArrayList;

/**
 * 商品详情
 *
 */
public class GoodsDetailResult extends CommonResult {
    @SerializedName("goods_info")
    public GoodsDetailInfo goodsDetailInfo;

    /**
     * Not initialized, unlike recommendList, so it is null when the response omits common_problem.
     */
    @SerializedName("common_problem")
    public ArrayList<FaqInfo> faqList;

    @SerializedName("seller")
    public SellerInfo sellerInfo;

    @SerializedName("recommend")
    public ArrayList<CommonStoreItemInfo> recommendList = new ArrayList<>();
}
