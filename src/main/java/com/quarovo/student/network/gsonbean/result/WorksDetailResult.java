/*
 * Gson target for a works detail response: the works itself, recommended works in the detailed
 * form, and the author's other works in the lighter WorksInfo form.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksDetailInfo;
import com.quarovo.student.model.WorksInfo;

import java.util.ArrayList;

/**
 * class: 作品详情请求结果<br>
 */
public class WorksDetailResult extends CommonResult {

    @SerializedName("works_info")
    public WorksDetailInfo worksInfo;

    @SerializedName("recommend_works_list")
    public ArrayList<WorksDetailInfo> recommendWorksList;    //推荐作品列表

    @SerializedName("author_other_works_list")
    public ArrayList<WorksInfo> authorOtherWorksList;    //作者的其它作品列表

}
