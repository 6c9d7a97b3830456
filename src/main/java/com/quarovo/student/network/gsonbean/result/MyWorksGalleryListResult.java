/*
 * Gallery groups response: one standalone unarrange group plus the gather_list groups, all
 * WorksGalleryInfo, and none of them initialized.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksGalleryInfo;

import java.util.List;

/**
 * 作品集分组列表
 *
 */
public class MyWorksGalleryListResult extends CommonResult {
    @SerializedName("unarrange")
    public WorksGalleryInfo unarrangedWorks;

    @SerializedName("gather_list")
    public List<WorksGalleryInfo> worksGalleryList;
}
