/*
 * Builds the request for the character home page, sending only the user and session ids that the
 * constructor copies from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * Description: 文字首页
 */

public class WordHomeParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    /**
     * The argument goes only to the superclass, together with the fixed route; no field of this
     * class keeps it.
     */
    public WordHomeParams(String wordId) {
        super(wordId, "FontLibrary/home");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
