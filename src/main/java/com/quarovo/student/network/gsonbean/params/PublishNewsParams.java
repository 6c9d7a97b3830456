/*
 * Builds the body for "Information/sendInformation". User and session ids are copied in the
 * constructor, and the caller supplies the news id, title, cover url and content before sending.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 投稿
 */
public class PublishNewsParams extends PostRequest {
    // user id
    @Expose
    @SerializedName("user_id")
    public String userId;
    // session id
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    // 资讯id
    @Expose
    @SerializedName("information_id")
    public String newsId;
    // 标题
    @Expose
    @SerializedName("title")
    public String title;
    // 封面url
    @Expose
    @SerializedName("cover")
    public String cover;
    // 内容
    @Expose
    @SerializedName("xml")
    public String content;

    /**
     * The field content is sent under the key "xml", and newsId under "information_id"; the
     * constructor fills neither.
     */
    public PublishNewsParams(String url) {
        super(url, "Information/sendInformation");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
