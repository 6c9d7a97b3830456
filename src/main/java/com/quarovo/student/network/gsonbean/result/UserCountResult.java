/*
 * Holds one nested object read from the info key; it is null if that key is absent.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.UserCount;

/**
 * 用户信息统计数据返回结果
 */
public class UserCountResult extends CommonResult {
    @SerializedName("info")
    public UserCount userCount;
}
