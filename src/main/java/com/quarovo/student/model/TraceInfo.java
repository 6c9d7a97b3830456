package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一条物流轨迹。
 */
public class TraceInfo {

    @SerializedName("AcceptStation")
    public String content;
    @SerializedName("AcceptTime")
    public String time;
}
