/*
 * Wraps one MountInfo object read from the generic info key.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.MountInfo;

public class MountDetailResult extends CommonResult {
    @SerializedName("info")
    public MountInfo mountInfo;
}
