package com.quarovo.student.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.network.gsonbean.result.PushResult;

/**
 * The app's own links "mkd://TYPE/EXTRA" (from QR codes and web pages) open the same pages as a
 * push of that transmission type and extra, e.g. "mkd://3/123" the works 123.
 */
public class QrCodeRouter {
    private static final String TAG = "QrCodeRouter";
    // 书法基础 (home entry 3)
    private static final String ENTRY_URL = "http://base.site.example/index.html";

    public static void route(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String extra = TextUtils.isEmpty(path) ? "" : path.substring(1);
        // 名片二维码: 主页地址 ShareHelper.buildTeacherUrl(墨学号)
        if ("www.site.example".equals(uri.getHost()) && extra.matches("\\d+")) {
            PageNavigator.getInstance().openHomePageByArtId(activity, Integer.parseInt(extra));
            return;
        }
        try {
            JsonObject json = new JsonObject();
            json.addProperty("transmission_type", Integer.parseInt(uri.getHost()));
            json.addProperty("extra", extra);
            PushResult target = JsonUtils.fromJson(json.toString(), PushResult.class);
            PageNavigator.getInstance().openPushResult(activity, target, true);
        } catch (NumberFormatException e) {
            AppLog.error(TAG, "----->unknown link: " + url);
        }
    }

    /**
     * The basics page, told who is reading and with which app version.
     */
    public static String getEntryUrl(Context context) {
        return ENTRY_URL + "?user_id=" + App.getInstance().getServiceManager().getUserId()
                + "&version=" + AppInfoUtils.getVersionName(context);
    }

    public static String buildUrl(Context context) {
        return getEntryUrl(context);
    }
}
