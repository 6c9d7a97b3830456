// Stand-in for the WeChat OpenSDK (served as com.tencent.mm.opensdk:wechat-sdk-android, but its classes fail
// bytecode verification under Robolectric; a sign-in/share/pay service): there is no WeChat app, so nothing is sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
