/*
 * Holds the latest topic, null until set, and a hot topic list that starts empty, as one
 * GoodsOrderItem.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

public class HeaderPostHomeInfo implements GoodsOrderItem {

    public TopicInfo latestTopic;
    public ArrayList<TopicInfo> hotTopicList = new ArrayList<>();
}
