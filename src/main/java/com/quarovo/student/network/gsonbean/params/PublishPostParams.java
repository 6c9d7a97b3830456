/*
 * Builds the body for "Cards/SendAPost". The constructor copies user and session ids. The caller
 * fills the text, picture urls and topic, an optional video id and duration, and the poetry card
 * type and poetry id.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

import java.util.List;

/**
 * 发表展览
 */
public class PublishPostParams extends PostRequest {
    // user id
    @Expose
    @SerializedName("user_id")
    public String       userId;
    // session id
    @Expose
    @SerializedName("session_id")
    public String       sessionId;

    @Expose
    @SerializedName("content")
    public String       content;
    @Expose
    @SerializedName("pic_url")
    public List<String> picUrlList;
    @Expose
    @SerializedName("topic_id")
    public String       topicId;

    @Expose
    @SerializedName("vod_id")
    public String videoId;
    /**
     * Left unset, it is sent as 0, unlike the String videoId, which stays null.
     */
    @Expose
    @SerializedName("vod_duration")
    public int videoDuration;
    
    /**
     * Sent as "poetry_cards_type", the same key PostOfPoetryParams uses for its card-type filter.
     */
    @Expose
    @SerializedName("poetry_cards_type")
    public int poetryPostType;
    @Expose
    @SerializedName("poetry_id")
    public int     poetryId;

    public PublishPostParams(String url) {
        super(url, "Cards/SendAPost");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
