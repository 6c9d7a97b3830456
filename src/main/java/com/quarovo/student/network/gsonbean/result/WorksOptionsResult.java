package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * class: 作品相关的操作的请求返回结果<br>
 */
public class WorksOptionsResult extends CommonResult {

    // 作品id
    @SerializedName("zp_id")
    public String worksId;
}
