package com.quarovo.student.model;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

/**
 * 商城首页的一个版块及其商品。
 */
public class StoreBlockInfo implements GoodsOrderItem {

    @SerializedName("block_id")
    public String blockId;
    @SerializedName("title")
    public String title;
    @SerializedName("display_type")
    public int displayType;//版块样式，1、2：方块，3：书画，4：长条
    @SerializedName("detail_type")
    public int detailType;//更多页面的样式
    @SerializedName("count")
    public int count;//版块商品总数
    @SerializedName("item_list")
    public ArrayList<CommonStoreItemInfo> itemList;
}
