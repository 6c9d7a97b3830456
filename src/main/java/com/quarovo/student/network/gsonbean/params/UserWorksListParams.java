/*
 * Requests a page of works from Zuopin/lists, filtered by teacher, sale flag and gallery id. The
 * viewer's ids come from the app at construction. setOrderType turns a numeric sort choice into
 * the order string that the server receives.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 网络请求:用户的作品列表
 */
public class UserWorksListParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    @Expose
    @SerializedName(value = "teacher_id")
    public String teacherId;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    @Expose
    @SerializedName(value = "cursor")
    public int cursor;

    @Expose
    @SerializedName(value = "order")
    public String order;    // 自定义的排序 like_num desc 点赞数降序, price desc 价格降序, price asc 价格升序

    @Expose
    @SerializedName(value = "is_sell")
    public int isSell;

    // 作品集id
    @Expose
    @SerializedName(value = "gather_id")
    public String worksGalleryId;

    public UserWorksListParams(String server) {
        super(server, "Zuopin/lists");

        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }

    /**
     * Maps 0 to an empty string, 1 to like_num desc, 2 to price asc and 3 to price desc. Any other
     * value, such as 5, leaves order as it was, which is null if it was never set.
     */
    public void setOrderType(int orderType) {
        if (orderType == 0) {
            // Unlike the initial null, an empty string is a real value written for the order key.
            order = "";
        }
        else if (orderType == 1) {
            order = "like_num desc";
        }
        else if (orderType == 2) {
            order = "price asc";
        }
        else if (orderType == 3) {
            order = "price desc";
        }
    }
}
