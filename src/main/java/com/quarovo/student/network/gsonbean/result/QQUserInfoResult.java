/*
 * Gson maps a user-profile response onto these String fields by key, and any key absent from the
 * JSON leaves its field null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * The class does not extend CommonResult, so ret and msg here are its own fields.
 */
public class QQUserInfoResult {
    @SerializedName("ret")
    public String ret;

    @SerializedName("msg")
    public String msg;

    @SerializedName("is_lost")
    public String isLost;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("gender")
    public String gender;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    /**
     * The Java names differ from the keys: figureurl_2 fills portrait and figureurl_qq_1 fills
     * portraitSmall.
     */
    @SerializedName("figureurl_2")
    public String portrait;

    @SerializedName("figureurl_qq_1")
    public String portraitSmall;
}
