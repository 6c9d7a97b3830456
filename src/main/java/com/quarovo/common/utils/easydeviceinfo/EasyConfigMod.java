/*
 * Only stores the Context given to its constructor; the class declares no methods that read it.
 */
package com.quarovo.common.utils.easydeviceinfo;

import android.content.Context;

/**
 * 手机配置信息.
 */
public class EasyConfigMod {

    @SuppressWarnings("unused")
    private final Context context;

    public EasyConfigMod(Context c) {
        context = c;
    }
}
