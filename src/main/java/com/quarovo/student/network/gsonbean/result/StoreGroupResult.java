/*
 * Holds a title, a count and a list of items, each read from its own key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.CommonStoreItemInfo;

import java.util.ArrayList;

public class StoreGroupResult extends CommonResult {

    @SerializedName("title")
    public String title;

    /**
     * itemCount comes from leaguer_num, not from itemList, so nothing here keeps it equal to
     * itemList.size().
     */
    @SerializedName("leaguer_num")
    public int itemCount;

    @SerializedName("leaguer_list")
    public ArrayList<CommonStoreItemInfo> itemList = new ArrayList<CommonStoreItemInfo>();

}
