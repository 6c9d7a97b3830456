/*
 * Gson fills these public fields straight from a login response, with no logic of its own. Every
 * value is a String, including numeric-looking ones such as ret and expires_in. Any key missing
 * from the JSON leaves its field null.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

// 登录返回的数据结果
public class QQLoginResult {

    @SerializedName("ret")
    public String ret;

    @SerializedName("pay_token")
    public String payToken;

    @SerializedName("pf")
    public String pf;

    @SerializedName("query_authority_cost")
    public String queryAuthorityCost;

    @SerializedName("authority_cost")
    public String authorityCost;

    @SerializedName("openid")
    public String openId;

    /**
     * Gson reads a JSON number into a String field as its literal text, so code that needs a
     * duration must parse this value itself.
     */
    @SerializedName("expires_in")
    public String expiresIn;

    @SerializedName("pfkey")
    public String pfKey;

    @SerializedName("msg")
    public String msg;

    @SerializedName("login_cost")
    public String loginCost;

    @SerializedName("access_token")
    public String accessToken;
}
