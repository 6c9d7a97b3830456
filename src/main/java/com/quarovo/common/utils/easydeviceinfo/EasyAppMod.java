/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * App相关.
 */
public class EasyAppMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyAppMod(Context c) {
        context = c;
    }
}
