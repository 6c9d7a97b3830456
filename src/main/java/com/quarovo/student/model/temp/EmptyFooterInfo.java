package com.quarovo.student.model.temp;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

/**
 * 列表底部的空白项。
 */
public class EmptyFooterInfo implements GoodsOrderItem {
}
