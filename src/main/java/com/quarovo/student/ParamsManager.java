package com.quarovo.student;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.quarovo.student.utils.PrefsStore;

import java.util.UUID;

/**
 * Values of the running session: session id, the request header values, the push client id, the
 * screen size and the subject of the payment in progress. Created once by App.
 */
public class ParamsManager {
    private String sessionId;
    private String clientId;
    private String appVersion;
    private String uuid;
    private DisplayMetrics displayMetrics;
    /**
     * What the payment in progress buys: 0 membership, 2 goods, 3 video, 4 works.
     */
    private int payType;

    public ParamsManager() {
        Context context = App.getAppContext();
        displayMetrics = context.getResources().getDisplayMetrics();
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without a device id, one random id serves the whole process.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        clientId = PrefsStore.getInstance(context).getPushClientId();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The push client id, sent as a header so the server can push to this device.
     */
    public String getCid() {
        return clientId == null ? "" : clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void bindClientId(String clientId) {
        setClientId(clientId);
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public float getDensity() {
        return displayMetrics.density;
    }

    /**
     * Works lists show each cover across the whole screen width.
     */
    public int getWorksWidth() {
        return getScreenWidth();
    }

    /**
     * Pixels per dp, the unit the title offsets are measured in.
     */
    public float getTitleOffsetBase() {
        return getDensity();
    }

    public float getScale() {
        return getDensity();
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPaySubjectType() {
        return getPayType();
    }

    public void setPayOrderType(int payType) {
        setPayType(payType);
    }

    public void setMembershipType(int payType) {
        setPayType(payType);
    }
}
