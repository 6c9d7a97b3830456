// Stand-in for the Aliyun VOD SDK HTTP client (not served): the stand-in makes no requests.
package com.aliyun.vod.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
