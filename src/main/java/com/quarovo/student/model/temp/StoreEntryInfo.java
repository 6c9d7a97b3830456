/*
 * Holds an auction-works count as a GoodsOrderItem.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

public class StoreEntryInfo implements GoodsOrderItem {

    public int auctionCount;//拍卖作品数量.
}
