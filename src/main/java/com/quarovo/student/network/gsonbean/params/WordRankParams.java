/*
 * Builds the request for the character ranking board. It carries only the user and session ids,
 * which the constructor copies from App.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * Description: 文字排行榜
 */

public class WordRankParams extends PostRequest {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;

    /**
     * The argument is handed to PostRequest with the route; nothing else here reads it.
     */
    public WordRankParams(String wordId) {
        super(wordId, "FontLibrary/billboard");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
