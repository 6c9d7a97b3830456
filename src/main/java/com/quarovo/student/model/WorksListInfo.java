/*
 * Holds a list of works as one GoodsOrderItem; the list starts null.
 */
package com.quarovo.student.model;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

public class WorksListInfo implements GoodsOrderItem {
    public ArrayList<WorksInfo> worksList;
}
