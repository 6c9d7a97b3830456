/*
 * Builds the URL, headers and JSON body of a POST call. CommonRequest reads these through the
 * getters and uses mCachePath to decide whether and where a reply is cached. The constructor fixes
 * the URL and headers once, while getBody serializes the concrete subclass on every call, so the
 * body reflects whatever the subclass holds at send time.
 */
package com.quarovo.student.network.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarovo.student.App;
import com.quarovo.student.ParamsManager;
import com.quarovo.student.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：包括子类在内version参数，Url和Header
 */
public abstract class PostRequest {

    private String mTag;

    private String mUrl;

    /**
     * Null or empty disables caching; otherwise it is a file path prefix that CommonRequest
     * extends with a hash of the body.
     */
    public String mCachePath;

    private Map<String, String> mHeaders = new HashMap<>();

    private static final String KEY_HEADER_APP_KEY = "x-client-appkey";
    private static final String KEY_HEADER_LANGUAGE = "Accept-Language";
    private static final String KEY_HEADER_SOFT_VERSION = "x-client-ver";
    private static final String KEY_HEADER_IDENTIFIER = "x-client-identifier";
    private static final String KEY_HEADER_UDID = "x-client-udid";
    private static final String KEY_HEADER_CID = "x-client-CID";

    /**
     * Private, so every request goes through the public constructor, which always selects https.
     */
    private PostRequest(String tag, String action, boolean isHttps) {
        mTag = tag;
        setUrlAction(action, isHttps);

        // Session values are copied into the headers now, so a request built before a session
        // change keeps the old values.
        ParamsManager manager = App.getInstance().getSessionHolder();
        String appVersion = manager.getAppVersion();
        String osVersion = manager.getOsVersion();
        String uuid = manager.getUuid();
        String cid = manager.getCid();

        mHeaders.put(KEY_HEADER_APP_KEY, "1");
        mHeaders.put(KEY_HEADER_LANGUAGE, "zh");
        mHeaders.put(KEY_HEADER_SOFT_VERSION, appVersion);
        mHeaders.put(KEY_HEADER_IDENTIFIER, osVersion);
        mHeaders.put(KEY_HEADER_UDID, uuid);
        mHeaders.put(KEY_HEADER_CID, cid);

        AppLog.info("----->header:" + mHeaders);
    }

    public PostRequest(String tag, String action) {
        this(tag, action, true);
    }

    protected void setUrlAction(String action, boolean isHttps) {
        if (isHttps) {
            // Both branches read the same api.host property, so when it is set the URL comes from
            // it and the branches differ only in their default.
            String host = System.getProperty("api.host", "https://api.app.example/");
            mUrl = host + action;
        } else {
            String host = System.getProperty("api.host", "http://api.app.example/");
            mUrl = host + action;
        }

    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public String getBody() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        String body = gson.toJson(this);
        AppLog.info("----->params gson string: " + body);
        return body;
    }

    public String getTag() {
        return mTag;
    }

}
