package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

/**
 * 问答列表项：提问及其一个回答。
 */
public class QuestionAndAnswerInfo implements GoodsOrderItem {

    @SerializedName("question_info")
    public QuestionInfo questionInfo;
    @SerializedName("answer_info")
    public AnswerInfo answerInfo;
}
