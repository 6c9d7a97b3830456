/*
 * Holds news sources as one GoodsOrderItem; the list starts empty, not null.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.NewsSourceInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

public class HeaderNewsHomeInfo implements GoodsOrderItem {

    public ArrayList<NewsSourceInfo> sourceList = new ArrayList<>();
}
