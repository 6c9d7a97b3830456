/*
 * Holds one PoetryInfo, null until set, as a GoodsOrderItem.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.PoetryInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

public class HomeHeaderInfo implements GoodsOrderItem {

    public PoetryInfo poetryInfo;
}
