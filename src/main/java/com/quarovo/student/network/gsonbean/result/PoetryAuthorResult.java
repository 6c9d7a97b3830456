package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PoetryAuthorInfo;
import com.quarovo.student.model.PoetryInfo;

import java.util.ArrayList;

/**
 * 诗词作者信息及其作品
 */
public class PoetryAuthorResult extends CommonResult {

    @SerializedName("author_info")
    public PoetryAuthorInfo authorInfo;

    @SerializedName("poetry_list")
    public ArrayList<PoetryInfo> poetryList;

}
