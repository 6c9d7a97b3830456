/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * 网络相关.
 */
public class EasyNetworkMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyNetworkMod(Context c) {
        context = c;
    }
}
