/*
 * A page of question-and-answer entries plus a paging cursor. The list has no initializer, so it
 * is null when its key is missing.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.QuestionAndAnswerInfo;

import java.util.ArrayList;

// 问答集合返回的数据结果
public class QuestionAnswerListResult extends CommonResult {

    @SerializedName("answer_and_question_list")
    public ArrayList<QuestionAndAnswerInfo> answerAndQuestionList;

    /**
     * Falls back to 0 when the response has no cursor key.
     */
    @SerializedName("cursor")
    public int cursor;

}
