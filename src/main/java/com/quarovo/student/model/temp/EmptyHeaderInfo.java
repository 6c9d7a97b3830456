package com.quarovo.student.model.temp;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

/**
 * 空头部占位.
 */
public class EmptyHeaderInfo implements GoodsOrderItem {
}
