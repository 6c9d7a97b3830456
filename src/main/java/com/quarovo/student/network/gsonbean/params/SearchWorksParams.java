/*
 * Paged search of works with filters for category, price range and sale-only, plus a sort order.
 * setOrderType turns a small int into the order string that is sent, so the sort is normally set
 * through it rather than by writing order directly.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.BaseParams;

/**
 * 搜索作品参数
 */
public class SearchWorksParams extends BaseParams {

    /**
     * 关键词
     */
    @Expose
    public String keyword;

    /**
     * 用户编号
     */
    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * 作品分类
     */
    @Expose
    @SerializedName(value = "category1")
    public String category;

    /**
     * 价格区间
     */
    @Expose
    @SerializedName(value = "min_price")
    public String minPrice;

    /**
     * Like minPrice, this is a string, so the bound is sent as text; it is null when unset.
     */
    @Expose
    @SerializedName(value = "max_price")
    public String maxPrice;

    /**
     * 是否仅查询出售作品
     */
    @Expose
    @SerializedName(value = "is_sell")
    public int isJustSell;

    /**
     * 排序：最新发布:'',最热浏览:like_num desc,最低价格:price asc,
     * 最高价格:price desc,随机:rand
     */
    @Expose
    @SerializedName(value = "order")
    public String order;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    /**
     * Last value given to setOrderType; not sent.
     */
    private int orderType;

    public SearchWorksParams(String tag) {
        super(tag, "Zuopin/search");
    }

    /**
     * Returns the last code given to setOrderType, which may not match order if order was assigned
     * directly.
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * Stores the code, then maps 0 to "", 1 to "like_num desc", 2 to "price asc", 3 to "price
     * desc" and 4 to "rand"; for example, setOrderType(2) leaves order as "price asc". Any other
     * code changes orderType but keeps the previous order string, so the two can disagree.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
        if (orderType == 0) {
            order = "" ;
        } else if (orderType == 1) {
            order = "like_num desc";
        } else if (orderType == 2) {
            order = "price asc";
        } else if (orderType == 3) {
            order = "price desc";
        } else if (orderType == 4) {
            order = "rand";
        }
    }
}
