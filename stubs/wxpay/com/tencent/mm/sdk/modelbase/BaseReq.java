// Stand-in for the old WeChat pay SDK (not served; billing answers unpaid): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
