/*
 * Gson wrapper for one feed entry, with nested news, works, post, word and Q&A objects under their
 * own keys. Any key missing from the payload leaves its field null.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

public class DynamicInfo implements GoodsOrderItem {
    @SerializedName("information_info")
    public NewsInfo newsInfo;
    @SerializedName("works_info")
    public WorksInfo worksInfo;
    @SerializedName("cards_info")
    public PostInfo postInfo;
    @SerializedName("font_info")
    public WordInfo wordInfo;
    @SerializedName("question_answer_info")
    public QuestionAndAnswerInfo questionAnswerInfo;
}
