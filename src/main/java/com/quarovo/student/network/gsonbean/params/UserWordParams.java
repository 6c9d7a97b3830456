/*
 * Requests a page of a user's font library entries from FontLibrary/userFontLibrary. The viewer's
 * user and session ids are read from the app when the object is built. The caller sets author_id,
 * offset and limit.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.PostRequest;

/**
 *
 * 网络请求:个人的字库
 */
public class UserWordParams extends PostRequest {

    @Expose
    @SerializedName(value = "user_id")
    public String userId;    // 用户id

    @Expose
    @SerializedName(value = "session_id")
    public String sessionId;

    /**
     * The library owner, which can differ from the viewer given in user_id.
     */
    @Expose
    @SerializedName(value = "author_id")
    public String authorId;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public UserWordParams(String server) {
        super(server, "FontLibrary/userFontLibrary");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
