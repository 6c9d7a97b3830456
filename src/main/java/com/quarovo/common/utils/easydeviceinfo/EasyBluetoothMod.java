/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * 蓝牙.
 */
public class EasyBluetoothMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyBluetoothMod(Context c) {
        context = c;
    }
}
