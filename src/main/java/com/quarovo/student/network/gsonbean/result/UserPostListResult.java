/*
 * Reads posts into a List that starts empty, plus a cursor that stays 0 when its key is absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PostInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子
 */
public class UserPostListResult extends CommonResult {

    @SerializedName("posts")
    public List<PostInfo> postList = new ArrayList<>();

    @SerializedName("cursor")
    public int cursor;
}
