/*
 * Holds one int read from min_update_time, which is 0 when absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 字库编辑结果
 */
public class WordEditResult extends CommonResult {
    @SerializedName("min_update_time")
    public int minUpdateTime;
}
