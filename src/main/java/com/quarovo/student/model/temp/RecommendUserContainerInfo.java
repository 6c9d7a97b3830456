/*
 * Holds recommended users as one GoodsOrderItem; the list starts empty, not null.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserContainerInfo implements GoodsOrderItem {

    public List<SimpleUserInfo> recommendUserList = new ArrayList<>();
}
