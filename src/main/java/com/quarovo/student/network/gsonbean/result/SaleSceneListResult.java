/*
 * Reads one uninitialized list with no cursor, so a response without sale_scene_list leaves the
 * field null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.WorksSaleSceneInfo;

import java.util.ArrayList;

/**
 * 销售场景列表
 */

public class SaleSceneListResult extends CommonResult {
    @SerializedName("sale_scene_list")
    public ArrayList<WorksSaleSceneInfo> saleSceneList;
}
