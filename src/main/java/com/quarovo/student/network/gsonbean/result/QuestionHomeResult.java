/*
 * Holds two independent lists and one cursor, all filled by Gson from the response keys.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.QuestionAndAnswerInfo;
import com.quarovo.student.model.QuestionInfo;

import java.util.ArrayList;

// 大家都在问界面返回的数据结果
public class QuestionHomeResult extends CommonResult {

    @SerializedName("answer_and_question_list")
    public ArrayList<QuestionAndAnswerInfo> answerAndQuestionList;

    /**
     * Neither list is initialized, so callers must null-check both before iterating.
     */
    @SerializedName("latest_question_list")
    public ArrayList<QuestionInfo> latestQuestionList;

    @SerializedName("cursor")
    public int cursor;
}
