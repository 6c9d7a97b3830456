/*
 * Builds the body of a "FontLibrary/evaluate" POST. The user and session ids are captured at
 * construction, and the caller fills a list of word entries to evaluate.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.model.SimpleWordInfo;
import com.quarovo.student.network.base.PostRequest;

import java.util.ArrayList;

public class CommentWordParams extends PostRequest {
    @Expose
    @SerializedName("user_id")
    public String userId = App.getInstance().getServiceManager().getUserId();
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionHolder().getSessionId();
    /**
     * Starts as an empty list so callers can add entries without a null check; Gson writes it as a
     * JSON array under "evaluate".
     */
    @Expose
    @SerializedName("evaluate")
    public ArrayList<SimpleWordInfo> commentValueArray = new ArrayList<>();

    public CommentWordParams(String requestCode) {
        super(requestCode, "FontLibrary/evaluate");
    }
}
