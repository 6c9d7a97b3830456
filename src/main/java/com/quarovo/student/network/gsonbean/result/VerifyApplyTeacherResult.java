/*
 * Holds two counts, both 0 when absent. Any comparison between them is left to callers.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 成为教师资格审核返回信息
 */

public class VerifyApplyTeacherResult extends CommonResult {
    @SerializedName("min_num")
    public int minWorksCount;

    @SerializedName("zp_num")
    public int worksCount;
}
