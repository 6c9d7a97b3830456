// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): the share API.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
