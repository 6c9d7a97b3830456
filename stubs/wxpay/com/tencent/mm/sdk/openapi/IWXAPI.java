// Stand-in for the old WeChat pay SDK (not served; billing answers unpaid): the WeChat API.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
