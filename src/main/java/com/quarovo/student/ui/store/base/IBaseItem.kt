package com.quarovo.student.ui.store.base

/**
 * The Kotlin name of the list item type: one type with [GoodsOrderItem], so a delegate of either
 * name fits any delegation adapter.
 */
typealias IBaseItem = GoodsOrderItem
