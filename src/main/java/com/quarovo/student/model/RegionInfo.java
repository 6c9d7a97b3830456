package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 省、市或区。
 */
public class RegionInfo {

    @SerializedName("rid")
    public String rid;
    @SerializedName("name")
    public String name;
}
