package com.quarovo.student.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 启动页图片。id 相同的是同一张图，version 变了要重新下载；fileName 和 downloadFinish 只在本地记录。
 */
public class SplashImageInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("url")
    public String url;
    @SerializedName("version")
    public int version;
    @SerializedName("start_time")
    public long startTime;//单位:秒
    @SerializedName("end_time")
    public long endTime;//单位:秒
    public String fileName;
    public boolean downloadFinish;

    @Override
    public boolean equals(Object o) {
        return o instanceof SplashImageInfo && TextUtils.equals(id, ((SplashImageInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
