/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * 手机电池信息.
 */
public class EasyBatteryMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyBatteryMod(Context c) {
        context = c;
    }
}
