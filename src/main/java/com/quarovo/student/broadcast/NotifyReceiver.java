package com.quarovo.student.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarovo.student.network.gsonbean.result.PushResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.PageNavigator;

/**
 * Click on a push notification (MyNotifyManager): opens the pushed page over the main screen while
 * the app runs, otherwise starts the app from the splash with the push.
 */
public class NotifyReceiver extends BroadcastReceiver {
    private static final String TAG = "NotifyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushResult pushResult = intent.getParcelableExtra("push_data");
        AppLog.info(TAG, "----->notification click: " + pushResult);
        if (pushResult == null) {
            return;
        }
        if (PageNavigator.getInstance().isAppStarted()) {
            PageNavigator.getInstance().openPushResult(context, pushResult, false);
        } else {
            PageNavigator.getInstance().openSplashWithPush(context, pushResult);
        }
    }
}
