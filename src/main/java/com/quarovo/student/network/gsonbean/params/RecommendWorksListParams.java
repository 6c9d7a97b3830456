/*
 * Builds the body for "Zuopin/recommendZuopin020100" with the same fields as
 * RecommendSimpleWorksListParams. The caller sets filters, paging and price bounds and chooses the
 * sort through setOrderType with a RecommendWorksListOrderType code.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 推荐作品列表
 *
 */

public class RecommendWorksListParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("author_id")
    public String authorId;

    /**
     * Sent under "category1", not "category".
     */
    @Expose
    @SerializedName("category1")
    public String category;

    @Expose
    @SerializedName("order")
    public String order;

    @Expose
    @SerializedName("cursor")
    public int cursor;
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("offset")
    public int offset;

    /**
     * An int flag sent as "is_sell"; it is 0 when unset.
     */
    @Expose
    @SerializedName("is_sell")
    public int isJustSell;

    @Expose
    @SerializedName("user_type")
    public String userType;

    @Expose
    @SerializedName("min_price")
    public String minPrice;

    @Expose
    @SerializedName("max_price")
    public String maxPrice;

    /**
     * Holds the codes setOrderType accepts. The constants are compile-time values, so they can be
     * used without an instance of this inner class or of the outer one.
     */
    public class RecommendWorksListOrderType{
        public static final int RecommendWorksListOrderTypeLastest = 0;
        public static final int RecommendWorksListOrderTypeHot = 1;
        public static final int RecommendWorksListOrderTypePriceAsc = 2;
        public static final int RecommendWorksListOrderTypePriceDesc = 3;
        public static final int RecommendWorksListOrderTypeRandom = 4;
    }

    /**
     * Each code maps to the string sent as "order": Lastest gives "", Hot gives "like_num desc",
     * PriceAsc gives "price asc", PriceDesc gives "price desc" and Random gives "rand". Passing 2
     * therefore gives "price asc". A code outside 0 to 4 changes nothing, so order keeps its
     * previous value or null.
     */
    public void setOrderType(int pType) {
        if (pType == RecommendWorksListOrderType.RecommendWorksListOrderTypeLastest) {
            this.order = "";
        } else if (pType == RecommendWorksListOrderType.RecommendWorksListOrderTypeHot) {
            this.order = "like_num desc";
        } else if (pType == RecommendWorksListOrderType.RecommendWorksListOrderTypePriceAsc) {
            this.order = "price asc";
        } else if (pType == RecommendWorksListOrderType.RecommendWorksListOrderTypePriceDesc) {
            this.order = "price desc";
        } else if (pType == RecommendWorksListOrderType.RecommendWorksListOrderTypeRandom) {
            this.order = "rand";
        }
    }

    public RecommendWorksListParams(String url) {
        super(url, "Zuopin/recommendZuopin020100");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
