/*
 * Request body for "Answer/simpleAnswerListForQuestion". Besides the preset user and session ids,
 * the only id the caller supplies is answerId, sent as "answer_id"; no question id field exists.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 问题回答列表参数
 */
public class SimpleAnswerListForQuestionParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();

    @Expose
    @SerializedName(value = "answer_id")
    public String answerId;

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public SimpleAnswerListForQuestionParams(String tag) {
        super(tag, "Answer/simpleAnswerListForQuestion");
    }
}
