// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): utilities.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
