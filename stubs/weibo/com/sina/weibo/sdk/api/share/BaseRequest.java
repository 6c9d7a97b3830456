// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): a share request.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
