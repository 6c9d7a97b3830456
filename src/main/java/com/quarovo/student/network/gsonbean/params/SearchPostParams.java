/*
 * Paged post search through "Cards/search", built on BaseParams. The caller supplies keyword,
 * offset and limit, and the user id is read from App at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.BaseParams;

/**
 * 搜索帖子参数
 */
public class SearchPostParams extends BaseParams {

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
     * 偏移量
     */
    @Expose
    @SerializedName(value = "offset")
    public int offset;

    /**
     * 每页大小
     */
    @Expose
    @SerializedName(value = "limit")
    public int limit;

    /**
     * Explicitly 0 unless the caller changes it; the int would also be 0 without the initializer.
     */
    @Expose
    @SerializedName(value = "is_video")
    public int isVideo = 0;

    public SearchPostParams(String tag) {
        super(tag, "Cards/search");
    }
}
