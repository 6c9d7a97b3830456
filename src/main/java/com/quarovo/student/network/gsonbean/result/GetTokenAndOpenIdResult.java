/*
 * Maps access and refresh tokens, openid, unionid and scope from a token response, all kept as
 * strings.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 获取token和openid
 *
 */
public class GetTokenAndOpenIdResult extends CommonResult {
    @SerializedName("access_token")
    public String accessToken;

    /**
     * Held as a String, so it must be parsed before any time arithmetic.
     */
    @SerializedName("expires_in")
    public String expiresIn;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("openid")
    public String openId;

    @SerializedName("scope")
    public String scope;

    @SerializedName("unionid")
    public String unionId;
}
