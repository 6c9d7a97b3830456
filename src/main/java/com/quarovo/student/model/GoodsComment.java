/*
 * Gson model of a goods review with the reviewer, chosen option, text, image URLs and time. The
 * class is package-private, so only code in this package can use it by name.
 */
package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class GoodsComment {
    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("name")
    public String name;
    @SerializedName("select_type")
    public String selectType;
    @SerializedName("content")
    public String content;
    /**
     * Starts empty, so a review without pic_list still has a list to iterate.
     */
    @SerializedName("pic_list")
    public ArrayList<String> picList = new ArrayList<>();
    @SerializedName("comment_time")
    public long commentTime;
}
