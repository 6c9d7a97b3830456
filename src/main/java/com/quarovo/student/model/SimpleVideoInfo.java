package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

/**
 * 视频课程列表项。
 */
public class SimpleVideoInfo implements GoodsOrderItem {

    @SerializedName("video_series_id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("class_count")
    public int classCount;//课时数
    @SerializedName("price")
    public long price;//单位:分，0为免费
}
