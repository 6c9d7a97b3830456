/*
 * Builds the paged comment-list request for one work. Unlike its siblings it extends BaseParams,
 * not PostRequest. The caller sets zp_id and the paging fields after construction.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.App;
import com.quarovo.student.network.base.BaseParams;

public class WorksCommentListParams extends BaseParams {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("session_id")
    public String sessionId;
    @Expose
    @SerializedName("zp_id")
    public String worksId;
    /**
     * Cursor, offset and limit are primitives, so a caller that skips them sends 0 for each.
     */
    @Expose
    @SerializedName("cursor")
    public int cursor;
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;

    public WorksCommentListParams(String wordId) {
        super(wordId, "Zuopin/discussList");
        userId = App.getInstance().getServiceManager().getUserId();
        sessionId = App.getInstance().getSessionHolder().getSessionId();
    }
}
