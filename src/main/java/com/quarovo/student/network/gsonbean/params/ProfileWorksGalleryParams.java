/*
 * Builds the body for "Zuopin/userGatherList", carrying the user and session ids from construction
 * plus an author id the caller sets.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 * 个人主页精选作品
 *
 */

public class ProfileWorksGalleryParams extends PostRequest {
    /**
     * The author whose gallery is requested; distinct from userId, which the constructor fills.
     */
    @Expose
    @SerializedName("author_id")
    public String authorId;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("session_id")
    public String sessionId;

    public ProfileWorksGalleryParams(String url) {
        super(url, "Zuopin/userGatherList");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
