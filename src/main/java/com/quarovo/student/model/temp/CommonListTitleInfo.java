/*
 * Holds a title string, set through the constructor, as a GoodsOrderItem.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

public class CommonListTitleInfo implements GoodsOrderItem {

    public String title;

    public CommonListTitleInfo(String title) {
        this.title = title;
    }
}
