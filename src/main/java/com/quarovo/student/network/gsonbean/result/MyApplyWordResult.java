/*
 * Maps apply_font_list to application entries; the list starts empty, so a missing key gives an
 * empty list.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.temp.ApplyWordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请列表
 *
 */
public class MyApplyWordResult extends CommonResult {
    @SerializedName("apply_font_list")
    public List<ApplyWordInfo> applyWordList = new ArrayList<>();
}
