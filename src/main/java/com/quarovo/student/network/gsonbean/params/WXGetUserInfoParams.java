package com.quarovo.student.network.gsonbean.params;

import com.quarovo.student.network.base.GetRequest;

/**
 * GET of the WeChat user info (nickname, head image, unionid). Set openId and accessToken, then
 * call buildParams() before sending.
 */
public class WXGetUserInfoParams extends GetRequest {

    public String openId;
    public String accessToken;

    public WXGetUserInfoParams(String tag) {
        super(tag);
    }

    public void buildParams() {
        mUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken
                + "&openid=" + openId;
    }
}
