package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 快递公司。
 */
public class ExpressInfo {
    @SerializedName("name")
    public String name;
}
