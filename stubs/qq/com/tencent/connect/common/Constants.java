// Stand-in for the QQ connect SDK (not served; the QQ app is never installed): request codes.
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_LOGIN = 11101;
}
