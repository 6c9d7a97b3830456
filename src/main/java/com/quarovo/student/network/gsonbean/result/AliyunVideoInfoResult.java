/*
 * Reply for video play data; the play_info array becomes a list of AliyunVideoInfo.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.temp.AliyunVideoInfo;

import java.util.List;

public class AliyunVideoInfoResult extends CommonResult {

    @SerializedName("play_info")
    public List<AliyunVideoInfo> playInfos;

}
