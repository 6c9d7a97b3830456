/*
 * Base Gson shape that most result classes here extend, mapping the msg, code and status keys into
 * public fields their subclasses inherit.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class CommonResult {
    @SerializedName("msg")
    public String message;

    @SerializedName("code")
    public int errorCode;

    @SerializedName("status")
    public int status;

    public CommonResult() {
    }

}
