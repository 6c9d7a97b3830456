/*
 * Handles push broadcasts selected by an int "action" extra. For action 10002 it saves a non-empty
 * client id to PrefsStore and to the current App session; for action 10001 it decodes the byte
 * payload to a string and hands it to handlePushPayload, which parses it with Gson into a
 * PushResult and shows a notification through MyNotifyManager. Any other action is ignored.
 */
package com.quarovo.student.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarovo.student.App;
import com.quarovo.student.network.gsonbean.result.PushResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.MyNotifyManager;
import com.quarovo.student.utils.PrefsStore;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // A missing "action" key reads as 0 and falls to the default branch.
        switch(bundle.getInt("action")) {
        case 10002:
            // 获取ClientID(CID)
            String cid = bundle.getString("clientid");
            AppLog.debug(TAG, "----->received clientId: " + cid);
            if (!TextUtils.isEmpty(cid)) {
                // Both stores are written only for a non-empty id, so an empty id leaves their
                // earlier values in place.
                PrefsStore.getInstance(context).setPushClientId(cid);
                App.getInstance().getSession().setClientId(cid);
            } else {
                AppLog.warn(TAG, "----->clientId null !");
            }
            break;

        case 10001:
            AppLog.info("----->GET_MSG_DATA");
            // 获取透传数据
            AppLog.debug(TAG, "----->bundle: " + bundle);
            byte[] payload = bundle.getByteArray("payload");
            // A null or zero-length payload is dropped without any notification.
            if (payload != null && payload.length > 0) {
                // Bytes are decoded with the platform default charset, which on Android is UTF-8.
                String data = new String(payload);
                AppLog.debug("----->received Push Json: ", data);
                handlePushPayload(context, data);
            }
            break;

        default:
            break;
        }
    }

    public void handlePushPayload(Context context, String data) {
        try {
            // Malformed JSON throws here, and a null result throws when its fields are read below;
            // both land in the catch, so a bad payload shows nothing.
            PushResult pushResult = new Gson().fromJson(data, PushResult.class);
            // Only payloads with a nonzero transmission type and non-empty content produce a
            // notification.
            if (pushResult.transmissionType != 0 && !TextUtils.isEmpty(pushResult.content)) {
                MyNotifyManager myNotifyManager = new MyNotifyManager(context);
                // Each push gets its own notification id (the current time in ms, cut to its low
                // 32 bits).
                myNotifyManager.showPushNotification(pushResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
