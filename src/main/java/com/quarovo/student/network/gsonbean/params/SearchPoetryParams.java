/*
 * Paged poetry search sent to "PoetryLibrary/search", filtered by keyword, author name, dynasty
 * and an int type. The user id is preset from App, and paging uses offset and limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 搜索诗文参数
 */
public class SearchPoetryParams extends PostRequest {

    /**
     * 关键词
     */
    @Expose
    @SerializedName(value = "keyword")
    public String keyword;

    /**
     * 用户编号
     */
    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    /**
     * 作者
     */
    @Expose
    @SerializedName(value = "author_name")
    public String authorName;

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
     * 朝代
     */
    @Expose
    public String dynasty;

    /**
     * 搜索条件
     */
    @Expose
    public int type;

    public SearchPoetryParams(String tag) {
        super(tag, "PoetryLibrary/search");
    }
}
