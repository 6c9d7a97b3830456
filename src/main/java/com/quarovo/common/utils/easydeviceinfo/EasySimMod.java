/*
 * Stores the given Context and fetches the TelephonyManager system service from it once, when
 * constructed; no method here uses either.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡相关信息.
 */
public class EasySimMod {

    @SuppressWarnings("unused")
    private final Context context;

    private final TelephonyManager telephonyManager;

    public EasySimMod(Context c) {
        context = c;
        telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
