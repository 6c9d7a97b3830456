/*
 * Request body for searching poetry authors by keyword and dynasty. Only the user id is preset,
 * read from App when the object is built.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 搜索作者参数
 */
public class SearchPoetryAuthorParams extends PostRequest {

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
     * 朝代
     */
    @Expose
    public String dynasty;

    public SearchPoetryAuthorParams(String tag) {
        super(tag, "PoetryLibrary/searchAuthor");
    }
}
