package com.quarovo.student.network.gsonbean.params;

import com.quarovo.student.network.base.GetRequest;

/**
 * GET of the QQ openid and unionid for an access token; the reply is a callback( {...} ) string.
 * Set accessToken, then call buildParams() before sending.
 */
public class QQGetUnionIdParams extends GetRequest {

    public String accessToken;

    public QQGetUnionIdParams(String tag) {
        super(tag);
    }

    public void buildParams() {
        mUrl = "https://graph.qq.com/oauth2.0/me?access_token=" + accessToken + "&unionid=1";
    }
}
