package com.quarovo.student.model.temp;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

/**
 * 通用空数据.
 */
public class CommonEmptyInfo implements GoodsOrderItem {
}
