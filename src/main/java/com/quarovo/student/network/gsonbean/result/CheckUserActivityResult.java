/*
 * Reply carrying one int flag, is_receive.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class CheckUserActivityResult extends CommonResult {

    @SerializedName("is_receive")
    public int isReceive;

}
