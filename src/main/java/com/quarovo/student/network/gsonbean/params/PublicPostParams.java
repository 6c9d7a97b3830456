/*
 * Post-creation request for Cards/SendAPost holding text content and a list of picture URLs
 * together with the user and session ids.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.ApiRequestParams;

import java.util.ArrayList;

public class PublicPostParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId = App.getInstance().getSessionManager().getSessionId();
    @Expose
    @SerializedName("content")
    public String content;
    /**
     * There is no initializer, so picUrlList stays null until the caller assigns a list, whereas
     * the list in ReleaseCourseParams starts out empty.
     */
    @Expose
    @SerializedName("pic_url")
    public ArrayList<String> picUrlList;

    public PublicPostParams(String baseUrl) {
        super(baseUrl, "Cards/SendAPost");
    }
}
