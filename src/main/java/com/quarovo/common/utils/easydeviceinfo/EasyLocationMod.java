/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * 位置信息.
 */
public class EasyLocationMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyLocationMod(Context c) {
        context = c;
    }
}
