/*
 * Profile gallery response using the same unarrange and gather_list keys as
 * MyWorksGalleryListResult, plus an object read from the sell key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksGalleryInfo;
import com.quarovo.student.model.temp.WorksListSellInfo;

import java.util.List;

/**
 * 个人主页作品集|分组列表
 *
 */
public class ProfileWorksGalleryResult extends CommonResult {
    @SerializedName("sell")
    public WorksListSellInfo sellInfo;

    @SerializedName("unarrange")
    public WorksGalleryInfo unarrangedWorks;

    @SerializedName("gather_list")
    public List<WorksGalleryInfo> worksGalleryList;
}
