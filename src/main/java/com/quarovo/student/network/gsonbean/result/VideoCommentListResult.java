/*
 * Holds a comment list, a total count and the viewer's own comment, each from a separate key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.VideoCommentInfo;

import java.util.ArrayList;

public class VideoCommentListResult extends CommonResult {

    @SerializedName("evaluate_list")
    public ArrayList<VideoCommentInfo> videoCommentList = new ArrayList<VideoCommentInfo>();

    /**
     * Read from evaluate_count, not from the list size, so it can exceed videoCommentList.size().
     */
    @SerializedName("evaluate_count")
    public int commentCount;

    /**
     * Null when my_evaluate is absent.
     */
    @SerializedName("my_evaluate")
    public VideoCommentInfo myCommentInfo;
}
