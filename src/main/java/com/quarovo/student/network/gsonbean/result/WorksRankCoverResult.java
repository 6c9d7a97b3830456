package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * class: 作品榜单类型封面图请求结果 <br>
 */
public class WorksRankCoverResult extends CommonResult {


    // 周榜
    @SerializedName("w_cover")
    public String weekCover;

    // 每日榜
    @SerializedName("d_cover")
    public String dayCover;


    // 月榜
    @SerializedName("m_cover")
    public String monthCover;
}
