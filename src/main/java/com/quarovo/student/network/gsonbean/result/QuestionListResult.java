/*
 * A page of questions plus a cursor. The list is uninitialized and stays null if question_list is
 * absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.QuestionInfo;

import java.util.ArrayList;

// 问列表返回的数据结果
public class QuestionListResult extends CommonResult {

    @SerializedName("question_list")
    public ArrayList<QuestionInfo> questionList;

    @SerializedName("cursor")
    public int cursor;
}
