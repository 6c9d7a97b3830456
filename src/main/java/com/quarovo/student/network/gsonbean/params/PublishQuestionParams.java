/*
 * Builds the body for "Question/applyQuestion". User and session ids are copied at construction,
 * and the caller sets the title, body text and picture urls.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.List;

public class PublishQuestionParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Serialized as a JSON array of url strings under "pic_url", the same key the answer and post
     * publish requests use.
     */
    @Expose
    @SerializedName("pic_url")
    public List<String> picUrlList;

    @Expose
    @SerializedName("content")
    public String content;

    public PublishQuestionParams(String url) {
        super(url, "Question/applyQuestion");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
