/*
 * Builds the body for "Answer/publishAnswer". The user and session ids are copied on construction,
 * and the caller sets the question being answered, the answer text and any picture urls.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.List;

public class PublishAnswerParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String  userId;
    @Expose
    @SerializedName("session_id")
    public String  sessionId;

    @Expose
    @SerializedName("question_id")
    public String  questionId;

    /**
     * A list, so Gson writes it as a JSON array under "pic_url"; under Gson's default settings a
     * null list is left out.
     */
    @Expose
    @SerializedName("pic_url")
    public List<String> picUrlList;

    @Expose
    @SerializedName("content")
    public String content;

    public PublishAnswerParams(String url) {
        super(url, "Answer/publishAnswer");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
