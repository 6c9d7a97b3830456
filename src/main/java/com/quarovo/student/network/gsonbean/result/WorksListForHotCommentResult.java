/*
 * Gson target for one page of the most-commented works, with an integer cursor read from the same
 * response.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksDetailInfo;

import java.util.List;

/**
 * class: 作品列表请求结果（评论数最多的作品） <br>
 */
public class WorksListForHotCommentResult extends CommonResult {

     @SerializedName("hot_comment_works_list")
     public List<WorksDetailInfo> worksList;

    @SerializedName("cursor")
    public int cursor;
}
