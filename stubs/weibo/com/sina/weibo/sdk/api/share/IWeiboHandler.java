// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): response callback.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
