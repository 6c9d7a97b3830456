// Stand-in for the WeChat OpenSDK (served as com.tencent.mm.opensdk:wechat-sdk-android, but its classes fail
// bytecode verification under Robolectric; a sign-in/share/pay service): there is no WeChat app, so nothing is sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** 0: no WeChat app that supports the API. */
    int getWXAppSupportAPI();

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
