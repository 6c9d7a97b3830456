// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): the API reports no Weibo app,
// so nothing is sent and no response ever comes back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() {
                return false;
            }

            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            public int getWeiboAppSupportAPI() {
                return -1;
            }

            public boolean sendRequest(Activity activity, BaseRequest request) {
                return false;
            }

            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                return false;
            }
        };
    }
}
