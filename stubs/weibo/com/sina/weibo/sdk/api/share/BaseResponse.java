// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): a share response.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
}
