/*
 * Request parameters posted to the User/feedback path, carrying the sender's user_id and the
 * feedback text, with no session id declared.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class FeedbackParams extends PostRequest {

    @SerializedName(value = "user_id")
    @Expose
    public String userId;
    /**
     * Serialized under the key text, not content.
     */
    @SerializedName(value = "text")
    @Expose
    public String content;

    public FeedbackParams(String baseUrl) {
        super(baseUrl, "User/feedback");
    }
}
