// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): text content.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
}
