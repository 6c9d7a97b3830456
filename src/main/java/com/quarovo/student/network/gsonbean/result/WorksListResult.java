/*
 * Gson target for a paged works list, with the album (gather) info and the sell info that come
 * alongside it.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.model.temp.WorksListSellInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * class: 作品列表请求结果 <br>
 */
public class WorksListResult extends CommonResult {

     /**
      * Starts as an empty list, so a response without works_list leaves it empty instead of null.
      */
     @SerializedName("works_list")
     public List<WorksInfo> worksList = new ArrayList<WorksInfo>();

    @SerializedName("cursor")
    public int cursor;

    // 专辑信息
    @SerializedName("gather_info")
    public WorksGalleryInfo galleryInfo;

    @SerializedName("sell")
    public WorksListSellInfo sellInfo;

}
