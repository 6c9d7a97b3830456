/*
 * Reply for one answer: the question, the answer, and a page of its comments with the cursor for
 * the next page.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.AnswerInfo;
import com.quarovo.student.model.CommonCommentInfo;
import com.quarovo.student.model.QuestionInfo;

import java.util.ArrayList;

public class AnswerDetailResult extends CommonResult {

    @SerializedName("question_info")
    public QuestionInfo questionInfo;
    @SerializedName("answer_info")
    public AnswerInfo answerInfo;
    @SerializedName("cursor")
    public int cursor;
    /**
     * Unlike the initialised lists elsewhere, this one is null when discuss_list is absent.
     */
    @SerializedName("discuss_list")
    public ArrayList<CommonCommentInfo> commentList;

}
