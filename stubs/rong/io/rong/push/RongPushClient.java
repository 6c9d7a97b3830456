// Stand-in for the RongCloud IM SDK (not served): push notifications. The stand-in posts none, so
// there is nothing to clear.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public static void clearAllPushNotifications(Context context) {
    }
}
