/*
 * A topic list plus a separate post_num count. Nothing here derives postNum from topicList.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.TopicInfo;

import java.util.ArrayList;

public class TopicListResult extends CommonResult {

    @SerializedName("post_num")
    public int postNum;

    @SerializedName("topic_list")
    public ArrayList<TopicInfo> topicList = new ArrayList<TopicInfo>();

}
