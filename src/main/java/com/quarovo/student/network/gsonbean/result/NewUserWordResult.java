/*
 * User word list response with a count, an sn integer stored as rank, and UserWordInfo entries in
 * a field named newsList.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.temp.UserWordInfo;

import java.util.ArrayList;

/**
 * 用户的字列表
 *
 */
public class NewUserWordResult extends CommonResult {

    @SerializedName("count")
    public int totalCount;

    @SerializedName("sn")
    public int rank;

    @SerializedName("list")
    public ArrayList<UserWordInfo> newsList = new ArrayList<>();
}
