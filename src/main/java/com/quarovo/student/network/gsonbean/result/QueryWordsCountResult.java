package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 诗词中每个字在字典和字库中的数量，键为单个字
 */
public class QueryWordsCountResult extends CommonResult {

    @SerializedName("dic_count")
    public HashMap<Character, Integer> dicCount;

    @SerializedName("word_count")
    public HashMap<Character, Integer> wordCount;

}
