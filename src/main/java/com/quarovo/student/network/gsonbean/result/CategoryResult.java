/*
 * Reply for top-level categories read from category1_list, with an empty list as the default.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.ClassifyInfo;

import java.util.ArrayList;

public class CategoryResult extends CommonResult {

    @SerializedName("category1_list")
    public ArrayList<ClassifyInfo> categoryList = new ArrayList<ClassifyInfo>();

}
