/*
 * Bundles a count with a list of auctions so both fit where a GoodsOrderItem is expected.
 * auctionList starts null.
 */
package com.quarovo.student.model;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

public class AuctionListInfo implements GoodsOrderItem {

    public int count;
    public ArrayList<AuctionInfo> auctionList;
}
