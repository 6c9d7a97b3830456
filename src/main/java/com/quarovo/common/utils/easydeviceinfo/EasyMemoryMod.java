/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * 内/外存信息.
 */
public class EasyMemoryMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyMemoryMod(Context c) {
        context = c;
    }
}
