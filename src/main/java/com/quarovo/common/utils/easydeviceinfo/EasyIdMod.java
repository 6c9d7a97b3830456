/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * ID相关.
 */
public class EasyIdMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyIdMod(Context c) {
        context = c;
    }
}
