/*
 * Maps the rongcloud_token key to a single token string for instant messaging.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 即时通信|token
 *
 */
public class IMTokenResult extends CommonResult {
    @SerializedName("rongcloud_token")
    public String token;
}
