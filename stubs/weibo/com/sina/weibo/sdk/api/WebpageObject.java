// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): web page content.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
