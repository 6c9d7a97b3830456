package com.quarovo.student.ui.store.base;

/**
 * Common type of the items shown by delegates in the same list
 */
public interface GoodsOrderItem {
}
