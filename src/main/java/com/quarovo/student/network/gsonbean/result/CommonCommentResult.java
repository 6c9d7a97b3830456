/*
 * Reply wrapping a single comment read from comment_info.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.CommonCommentInfo;

public class CommonCommentResult extends CommonResult {

    @SerializedName("comment_info")
    public CommonCommentInfo commentInfo;

}
