/*
 * Builds the body for "Zuopin/recommendSimpleZuopin". The constructor copies user and session ids.
 * The caller sets author, category, paging, sell flag, price bounds and user type, and
 * setOrderType turns a numeric code into the order string.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 推荐作品列表（简版）
 */
public class RecommendSimpleWorksListParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("author_id")
    public String authorId;
    @Expose
    @SerializedName("category1")
    public String category;
    
    @Expose
    @SerializedName("order")
    public String order;

    @Expose
    @SerializedName("cursor")
    public int    cursor;
    @Expose
    @SerializedName("limit")
    public int    limit;
    @Expose
    @SerializedName("offset")
    public int    offset;

    @Expose
    @SerializedName("is_sell")
    public int    isJustSell;

    /**
     * The price bounds are Strings, so they are sent as given; left unset they stay null and,
     * under Gson defaults, are omitted from the JSON.
     */
    @Expose
    @SerializedName("min_price")
    public String minPrice;

    @Expose
    @SerializedName("max_price")
    public String maxPrice;

    @Expose
    @SerializedName("user_type")
    public String userType;

    public RecommendSimpleWorksListParams(String url) {
        super(url, "Zuopin/recommendSimpleZuopin");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
    /**
     * Maps 0 to "", 1 to "like_num desc", 2 to "price asc", 3 to "price desc" and 4 to "rand";
     * setOrderType(3), for example, sends "price desc". Any other code leaves order as it was,
     * which is null if it was never set.
     */
    public void setOrderType(int pType) {
        if (pType == 0) {
            this.order = "";
        } else if (pType == 1) {
            this.order = "like_num desc";
        } else if (pType == 2) {
            this.order = "price asc";
        } else if (pType == 3) {
            this.order = "price desc";
        } else if (pType == 4) {
            this.order = "rand";
        }
    }
}
