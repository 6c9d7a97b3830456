/*
 * Builds the body for "Public/report". The caller sets the reporting user, the reported id, the
 * reason, extra detail, a type code and a works id; the constructor fills nothing.
 */
package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovo.student.network.base.PostRequest;

public class ReportParams extends PostRequest {
    /**
     * Codes for the type field; an unset type is sent as 0, which equals TYPE_WORKS.
     */
    public static final int TYPE_WORKS = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_AUCTION = 3;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("be_reported_id")
    public String reportedId;

    @Expose
    @SerializedName("reason")
    public String reason;

    @Expose
    @SerializedName("additional")
    public String detail;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("zp_id")
    public String worksId;

    public ReportParams(String url) {
        super(url, "Public/report");
    }
}
