/*
 * Maps the generic list key to MountInfo entries, initialized to an empty list.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.MountInfo;

import java.util.ArrayList;
import java.util.List;

public class MountListResult extends CommonResult {
    @SerializedName("list")
    public List<MountInfo> mountList = new ArrayList<>();
}
