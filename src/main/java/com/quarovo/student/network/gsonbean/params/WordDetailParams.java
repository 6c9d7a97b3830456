/*
 * Builds the request body for one character's detail: the constructor passes its argument and the
 * route "FontLibrary/info030500" to PostRequest and copies the current user and session ids, and
 * the caller fills font_id afterwards.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * Description: 文字详情
 */

public class WordDetailParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    /**
     * The constructor never sets this, so it stays null until the caller assigns it.
     */
    @Expose
    @SerializedName("font_id")
    public String wordId;

    public WordDetailParams(String wordId) {
        super(wordId, "FontLibrary/info030500");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
