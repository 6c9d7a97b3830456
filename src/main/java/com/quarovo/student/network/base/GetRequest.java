/*
 * Holds the tag and URL of a GET call, which CommonRequest reads through getTag and getUrl; the
 * two-argument constructor also copies version and device values from the session holder.
 */
package com.quarovo.student.network.base;

import com.quarovo.student.App;
import com.quarovo.student.ParamsManager;

public abstract class GetRequest {

    private String mTag;
    protected String mUrl;
    private String appVersion;
    private String osVersion;
    private String uuid;

    /**
     * Leaves mUrl null, so a subclass must set the protected field before the request is built.
     */
    protected GetRequest(String tag) {
        mTag = tag;
    }

    public GetRequest(String tag, String url) {
        mTag = tag;
        mUrl = url;
        ParamsManager manager = App.getInstance().getSessionHolder();
        appVersion = manager.getAppVersion();
        osVersion = manager.getOsVersion();
        uuid = manager.getUuid();
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTag() {
        return mTag;
    }
}
