/*
 * Request parameters for Answer/likeAnswer, naming one answer by answer_id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

public class LikeAnswerParams extends PostRequest {
    /**
     * The caller sets answerId; user_id and session_id are filled in from the service manager and
     * session holder when the object is constructed.
     */
    @SerializedName(value = "answer_id")
    @Expose
    public String answerId;
    @SerializedName(value = "user_id")
    @Expose
    public String userId = App.getInstance().getServiceManager().getUserId();
    @SerializedName(value = "session_id")
    @Expose
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();

    public LikeAnswerParams(String baseUrl) {
        super(baseUrl, "Answer/likeAnswer");
    }
}
