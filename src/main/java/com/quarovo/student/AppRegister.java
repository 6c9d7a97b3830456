package com.quarovo.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarovo.student.utils.AppLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receiver that ignores the intent's contents and, on every broadcast, creates a WeChat API object
 * for the given context and registers the app ID with it.
 */
public class AppRegister extends BroadcastReceiver {
	private final static String TAG = "AppRegister";

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.info(TAG, "----->AppRegister onReceive");
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
