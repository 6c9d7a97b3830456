/*
 * Reply holding temporary credentials. Gson maps the capitalised JSON keys AccessKeyId,
 * AccessKeySecret, Expiration and SecurityToken onto these four fields.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;

public class AliyunSTSTokenResult extends CommonResult {
    @SerializedName("AccessKeyId")
    public String accessKeyId; //临时AK
    @SerializedName("AccessKeySecret")
    public String accessKeySecret;
    @SerializedName("Expiration")
    public String expiration;//过期时间
    @SerializedName("SecurityToken")
    public String securityToken;

}
