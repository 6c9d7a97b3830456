// Stand-in for the WeChat OpenSDK (served as com.tencent.mm.opensdk:wechat-sdk-android, but its classes fail
// bytecode verification under Robolectric; a sign-in/share/pay service): there is no WeChat app, so nothing is sent.
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
