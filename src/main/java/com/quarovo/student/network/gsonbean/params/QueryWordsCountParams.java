/*
 * Builds the body for "PoetryLibrary/queryWordsCount" from a set of characters, a source selector
 * and the user id read at construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.HashSet;

/**
 * 根据传入的字，查询每个字在字库中出现的次数
 */

public class QueryWordsCountParams extends PostRequest {

    // 查询所有, 默认
    public static final int SOURCE_ALL = 0;
    // 查询字典
    public static final int SOURCE_DIC = 1;
    // 查询字帖
    public static final int SOURCE_WORD = 2;

    @Expose
    @SerializedName("user_id")
    public String userId;

    /**
     * A HashSet, so repeated characters are sent once and in no fixed order; Gson writes each
     * Character as a one-letter string.
     */
    @Expose
    @SerializedName("words")
    public HashSet<Character> words;

    /**
     * Defaults to 0, that is SOURCE_ALL, when the caller leaves it unset.
     */
    @Expose
    @SerializedName("source")
    public int source;

    public QueryWordsCountParams(String url) {
        super(url, "PoetryLibrary/queryWordsCount");
        userId = App.getInstance().getServiceManager().getUserId();
    }
}
