/*
 * Pairs one topic object with its post list.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.PostInfo;
import com.quarovo.student.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题 - 话题详情返回结果
 *
 */
public class TopicDetailResult extends CommonResult {

    /**
     * Null when topic_info is missing. postList, by contrast, starts empty because of its
     * initializer.
     */
    @SerializedName("topic_info")
    public TopicInfo topicInfo;

    @SerializedName("posts_list")
    public List<PostInfo> postList = new ArrayList<>();
}
