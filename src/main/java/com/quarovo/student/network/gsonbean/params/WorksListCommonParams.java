/*
 * Builds the general paged request for the works list. The constructor stores the route and the
 * user and session ids. The caller fills the filters: category, user type, price range, author,
 * sell-only flag and paging. Two setters turn the constants of the nested classes into the text
 * the request carries. setTimeType writes time and setOrderType writes order. Each leaves its
 * field untouched for an unknown constant, so the last valid call wins.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * Description: 作品列表
 */

public class WorksListCommonParams extends PostRequest {

    // 时间类型
    public class WorksListTimeType {
        // 时间全部
        public static final int WorksListTimeTypeAll = 0;
        // 天
        public static final int WorksListTimeTypeDay = 1;
        // 周
        public static final int WorksListTimeTypeWeekend = 2;
        // 月
        public static final int WorksListTimeTypeMonth = 3;
    }

    // 排序类型
    public class WorksListOrderType {
        // 最新
        public static final int WorksListOrderTypeLastest = 0;
        // 最热
        public static final int WorksListOrderTypeHot = 1;
        // 价格由低到高
        public static final int WorksListOrderTypePriceAsc = 2;
        // 价格由高到低
        public static final int WorksListOrderTypePriceDesc = 3;
    }

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    @Expose
    @SerializedName("category1")
    public String category;
    @Expose
    @SerializedName("user_type")
    public String userType;
    @Expose
    @SerializedName("min_price")
    public String minPrice;
    @Expose
    @SerializedName("max_price")
    public String maxPrice;
    @Expose
    @SerializedName("time")
    public String time;
    @Expose
    @SerializedName("order")
    public String order;
    /**
     * The constructor's argument is named authorId but goes only to the superclass; this field
     * stays null until the caller assigns it.
     */
    @Expose
    @SerializedName("author_id")
    public String authorId;
    @Expose
    @SerializedName("cursor")
    public int cursor;
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;
    /**
     * This is an int flag with a default of 0 when the caller does not set it.
     */
    @Expose
    @SerializedName("is_sell")
    public int isJustSell;// 是否只查询在售

    /**
     * The user and session ids are captured once, so this object keeps the values current at
     * construction.
     */
    public WorksListCommonParams(String authorId) {
        super(authorId, "Zuopin/lists010300");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

    /**
     * Day, week and month map to "D", "W" and "M". All (0) clears time, so no time filter is
     * sent. Unknown values leave time unchanged.
     */
    public void setTimeType(int timeType) {
        // The All case assigns null rather than an empty string, unlike the latest case of
        // setOrderType.
        if (timeType == WorksListTimeType.WorksListTimeTypeAll) {
            time = null;
        } else if (timeType == WorksListTimeType.WorksListTimeTypeDay) {
            time = "D";
        } else if (timeType == WorksListTimeType.WorksListTimeTypeWeekend) {
            time = "W";
        } else if (timeType == WorksListTimeType.WorksListTimeTypeMonth) {
            time = "M";
        }
    }

    // 排序类型
    public void setOrderType(int orderType) {
        // Latest stores an empty string, not null, so a later setTimeType-style null check would
        // not treat it as unset. Example: setOrderType(3) stores "price desc", and setOrderType(9)
        // keeps whatever order held before.
        if (orderType == WorksListOrderType.WorksListOrderTypeLastest) {
            order = "";
        } else if (orderType == WorksListOrderType.WorksListOrderTypeHot) {
            order = "like_num desc";
        } else if (orderType == WorksListOrderType.WorksListOrderTypePriceAsc) {
            order = "price asc";
        } else if (orderType == WorksListOrderType.WorksListOrderTypePriceDesc) {
            order = "price desc";
        }
    }
}
