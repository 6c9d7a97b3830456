/*
 * Holds four lists of different item types that share a single cursor. None is initialized, so any
 * type missing from a response is null rather than empty.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.NewsInfo;
import com.quarovo.student.model.QuestionInfo;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.model.WorksInfo;

import java.util.ArrayList;

public class SearchResult extends CommonResult {

    /**
     * The information_list key is read into newsList; the field name and the key differ.
     */
    @SerializedName("information_list")
    public ArrayList<NewsInfo> newsList;

    @SerializedName("question_list")
    public ArrayList<QuestionInfo> questionList;

    @SerializedName("user_list")
    public ArrayList<SimpleUserInfo> userList;

    @SerializedName("works_list")
    public ArrayList<WorksInfo> worksList;

    @SerializedName("cursor")
    public int cursor;
}
