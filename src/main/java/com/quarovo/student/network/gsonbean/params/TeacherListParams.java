/*
 * Requests the teacher list from Teacher/lists. The constructor fills nothing, so the caller sets
 * user_id, category2 and the paging values.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

/**
 * 老师列表
 */
public class TeacherListParams extends PostRequest {
    @Expose
    @SerializedName(value = "user_id")
    public String userId;

    /**
     * Sent as category2.
     */
    @Expose
    @SerializedName(value = "category2")
    public int category;

    @Expose
    @SerializedName(value = "offset")
    public int offset;

    /**
     * Sent as a separate cursor key alongside offset; both default to 0.
     */
    @Expose
    @SerializedName(value = "cursor")
    public int cursor;

    @Expose
    @SerializedName(value = "limit")
    public int limit;

    public TeacherListParams(String server) {
        super(server, "Teacher/lists");
    }
}
