package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PoetryInfo;

import java.util.ArrayList;

/**
 * 诗词列表（每日诗词、诗词搜索）
 */
public class PoetryListResult extends CommonResult {

    @SerializedName("poetry_list")
    public ArrayList<PoetryInfo> poetryList;

}
