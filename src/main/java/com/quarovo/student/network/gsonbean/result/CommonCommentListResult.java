/*
 * Reply for a page of comments with the cursor for the next request; commentList is null if
 * absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.CommonCommentInfo;

import java.util.ArrayList;

public class CommonCommentListResult extends CommonResult {

    // 请求的游标
    @SerializedName("cursor")
    public int cursor;
    @SerializedName("discuss_list")
    public ArrayList<CommonCommentInfo> commentList;

}
