package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯来源。url 为空时打开该来源的资讯分类，否则打开网页或应用内链接。
 */
public class NewsSourceInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
}
