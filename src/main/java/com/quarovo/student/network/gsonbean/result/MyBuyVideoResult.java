/*
 * Maps order_list to video order entries stored in a field named worksList; the list starts empty.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.VideoOrderInfo;

import java.util.ArrayList;

/**
 * 我购买的视频列表
 *
 */
public class MyBuyVideoResult extends CommonResult {
    @SerializedName("order_list")
    public ArrayList<VideoOrderInfo> worksList = new ArrayList<>();
}
