/*
 * Holds one question, a page of its answers with a cursor, and a hot answer that is read from its
 * own key. The object fields and the list stay null when their keys are absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AnswerInfo;
import com.quarovo.student.model.QuestionInfo;

import java.util.ArrayList;

public class QuestionInfoAndAnswerListResult extends CommonResult {

    @SerializedName("question_info")
    public QuestionInfo questionInfo;

    @SerializedName("answer_list")
    public ArrayList<AnswerInfo> answerList;

    @SerializedName("cursor")
    public int cursor;

    /**
     * This field is read from hot_answer_info rather than from answer_list, and it is null when
     * that key is missing.
     */
    @SerializedName("hot_answer_info")
    public AnswerInfo hotAnswerInfo;
}
