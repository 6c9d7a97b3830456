/*
 * Holds Banner entries as one GoodsOrderItem; the list starts empty, not null.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.Banner;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

public class HeaderBannerInfo implements GoodsOrderItem {

    public ArrayList<Banner> bannerList = new ArrayList<>();
}
