/*
 * Post feed page with the newest topic, hot topics, recommended users, posts and an integer
 * cursor.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.model.TopicInfo;

import java.util.ArrayList;

/**
 * 帖子|帖子列表
 *
 */
public class PostListResult extends CommonResult {
    /**
     * This single object under new_topic stays null when absent, while the three lists below it
     * start empty.
     */
    @SerializedName("new_topic")
    public TopicInfo latestTopic;

    @SerializedName("hot_topic")
    public ArrayList<TopicInfo> hotTopicList = new ArrayList<>();

    @SerializedName("recommend_people")
    public ArrayList<SimpleUserInfo> recmdUserList = new ArrayList<>();

    @SerializedName("posts")
    public ArrayList<PostInfo> postList = new ArrayList<>();

    @SerializedName("cursor")
    public int cursor;
}
