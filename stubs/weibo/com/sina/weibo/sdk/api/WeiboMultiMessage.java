// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): a multi-object message.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
