/*
 * Builds a paged request for the character list. The constructor fixes the route and captures the
 * user and session ids. The caller then sets the owner, category, offset and limit fields, and
 * setOrderType turns a WordListOrderType constant into the text stored in order.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * Description: 文字列表
 */

public class WordListParams extends PostRequest {

    // 排序类型
    public class WordListOrderType {
        // 最新
        public static final int WordListOrderTypeLastest = 0;
        // 最热
        public static final int WordListOrderTypeHot = 1;
    }

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    @Expose
    @SerializedName("personal_id")
    public String targetUserId;
    @Expose
    @SerializedName("font_category")
    public int wordType;
    @Expose
    @SerializedName("order")
    public String order;//排序，create_at desc:最新，good_num-soso_num desc:最热
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;

    public WordListParams(String wordId) {
        super(wordId, "FontLibrary/lists");
        // The ids are read once here, so a session that changes after construction is not
        // reflected in this object.
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

    public void setOrderType(int orderType) {
        // Any value other than 0 or 1 leaves order as it was, which is null if it was never set.
        // Example: setOrderType(1) stores "good_num-soso_num desc".
        if (orderType == WordListOrderType.WordListOrderTypeHot) {
            order = "good_num-soso_num desc";
        } else if (orderType == WordListOrderType.WordListOrderTypeLastest) {
            order = "create_at desc";
        }
    }
}
