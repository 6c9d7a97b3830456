/*
 * Holds one List read from font_list, which is empty by default.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WordInfo;

import java.util.ArrayList;
import java.util.List;

public class WordListResult extends CommonResult {

    @SerializedName("font_list")
    public List<WordInfo> wordList = new ArrayList<>();

}
