/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * 屏幕信息.
 */
public class EasyDisplayMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyDisplayMod(Context c) {
        context = c;
    }
}
