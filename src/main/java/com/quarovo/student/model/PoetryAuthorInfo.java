package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 诗词作者。
 */
public class PoetryAuthorInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("dynasty")
    public String dynasty;
    @SerializedName("desc")
    public String desc;//简介
}
