/*
 * Paged request to Zuopin/lists for a given teacher_id, shaped like CourseListParams but with a
 * different path.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.ApiRequestParams;

public class WorksListParams extends ApiRequestParams {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("teacher_id")
    public String teacherId;
    /**
     * The paging ints default to 0 when left unset.
     */
    @Expose
    @SerializedName("offset")
    public int offset;
    @Expose
    @SerializedName("limit")
    public int limit;
    @Expose
    @SerializedName("cursor")
    public int cursor;

    public WorksListParams(String baseUrl) {
        super(baseUrl, "Zuopin/lists");
    }
}
