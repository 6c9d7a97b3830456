package com.quarovo.student.network.gsonbean.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentWorksParams extends BaseCommentParams {
    @Expose
    @SerializedName("zp_id")
    public String worksId;

    /**
     * The shared comment fields come from BaseCommentParams. This class adds only zp_id.
     */
    public CommentWorksParams(String requestCode) {
        super(requestCode, "Zuopin/ReplyComment");
    }
}
