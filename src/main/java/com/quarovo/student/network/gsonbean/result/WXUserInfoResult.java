/*
 * Unlike QQUserInfoResult, this class extends CommonResult. All fields are read directly from the
 * response keys.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class WXUserInfoResult extends CommonResult {
    @SerializedName("openid")
    public String openid;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("headimgurl")
    public String portrait;

    /**
     * Declared as an int, so a missing sex key leaves 0.
     */
    @SerializedName("sex")
    public int gender;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("unionid")
    public String unionid;
}
