// Stand-in for Umeng's analytics SDK (served as com.umeng.umsdk:common, but its classes fail bytecode
// verification under Robolectric, and it is an outside analytics service): records nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
