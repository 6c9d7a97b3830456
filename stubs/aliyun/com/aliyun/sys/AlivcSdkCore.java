// Stand-in for the Aliyun short-video SDK core (not served): registration and log level are no-ops.
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {

    public enum AlivcLogLevel {
        AlivcLogVerbose, AlivcLogDebug, AlivcLogInfo, AlivcLogWarn, AlivcLogError
    }

    public static void register(Context context) {
    }

    public static void setLogLevel(AlivcLogLevel level) {
    }
}
