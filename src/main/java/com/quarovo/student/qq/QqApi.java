/*
 * Wraps a Tencent QQ SDK instance for one activity, covering login, user info lookup, link and
 * image sharing to QQ or Qzone, and reading a unionid from a response string. The SDK instance is
 * built from the application context, while login and share calls pass the activity itself.
 * fetchUserInfo needs a valid session with an openId, which comes from login or from a stored
 * token set back through setOpenId and setAccessToken.
 */
package com.quarovo.student.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarovo.student.R;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.AppLog;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QqApi {

    private Tencent tencent;
    private Activity activity;

    public QqApi(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    public void fetchUserInfo(IUiListener listener) {
        // With no session, the listener's onCancel is called at once and no request is made.
        if (!isLoggedIn()) {
            listener.onCancel();
            return;
        }
        AppLog.info("QQApi", "----->getQQUserInfo");
        // The request uses the SDK's current token, so it reflects whichever login or setter call
        // last changed it.
        UserInfo info = new UserInfo(activity.getApplicationContext(), tencent.getQQToken());
        info.getUserInfo(listener);
    }

    public void login(IUiListener listener) {
        // Only the get_simple_userinfo scope is requested; the result arrives through the
        // listener.
        tencent.login(activity, "get_simple_userinfo", listener);
    }

    public void setOpenId(String openId) {
        if (tencent != null) {
            this.tencent.setOpenId(openId);
        }
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        if (tencent != null) {
            this.tencent.setAccessToken(accessToken, expiresIn);
        }
    }

    private boolean isLoggedIn() {
        boolean isLoggedIn = false;
        if (tencent != null) {
            boolean ready = tencent.isSessionValid();
            String openId = tencent.getQQToken().getOpenId();
            AppLog.info("QQApi", "----->isSessionValid: " + ready);
            AppLog.info("QQApi", "----->openId: " + openId);
            // Both a valid session and a non-empty openId are required; either one alone gives
            // false.
            isLoggedIn = ready && !TextUtils.isEmpty(openId);
        }
        return isLoggedIn;
    }

    /**
     * The QQ variant always sends the summary and a single imageUrl string, even when they are
     * empty. The Qzone variant below omits empty values and sends the image as a one-element list.
     */
    private void shareNewsToQq(String title, String content, String url, String shareUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", AppUtils.formatShareSummary(content));
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", url);
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("cflag", 2);
        this.tencent.shareToQQ(activity, params, listener);
    }

    private void shareNewsToQzone(String title, String content, String url, String shareUrl, IUiListener listener) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        if (!TextUtils.isEmpty(content)) {
            params.putString("summary", AppUtils.formatShareSummary(content));
        }
        params.putString("targetUrl", shareUrl);
        if (!TextUtils.isEmpty(url)) {
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(url);
            params.putStringArrayList("imageUrl", imgUrls);
        }
        tencent.shareToQzone(activity, params, listener);
    }

    /**
     * The public signature takes shareUrl before url, while the private methods take url first.
     * The calls here swap them, so url is always the image and shareUrl the target link.
     * isTimeline routes to Qzone.
     */
    public void shareNews(String title, String content, String shareUrl, String url, boolean isTimeline, IUiListener listener) {
        if (isTimeline) {
            shareNewsToQzone(title, content, url, shareUrl, listener);
        } else {
            shareNewsToQq(title, content, url, shareUrl, listener);
        }
    }

    private void shareImageToQq(String imageLocalUrl, IUiListener listener) {
        AppLog.info("QQApi", "----->shareImageToQQ");
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageLocalUrl);
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("req_type", 5);
        params.putInt("cflag", 2);
        this.tencent.shareToQQ(activity, params, listener);
    }

    /**
     * Both image paths call shareToQQ with the same keys and differ only in the cflag value.
     */
    private void shareImageToQzone(String imageLocalUrl, IUiListener listener) {
        AppLog.info("QQApi", "----->shareImageToQzone");
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", imageLocalUrl);
        bundle.putString("appName", activity.getString(R.string.app_name));
        bundle.putInt("req_type", 5);
        bundle.putInt("cflag", 1);
        tencent.shareToQQ(activity, bundle, listener);
    }

    public void shareImage(String imageLocalUrl, boolean isQzone, IUiListener listener) {
        if (isQzone) {
            shareImageToQzone(imageLocalUrl, listener);
        } else {
            shareImageToQq(imageLocalUrl, listener);
        }
    }

    /**
     * Reads the text between the first "(" and the first ")" as JSON and returns its unionid; for
     * example, callback( {"unionid":"u1"} ); gives u1. Empty input, a missing parenthesis, invalid
     * JSON or a missing unionid key each give the empty string.
     */
    public String parseUnionId(String openId) {
        if (!TextUtils.isEmpty(openId)) {
            int start = openId.indexOf("(");
            int end = openId.indexOf(")");
            if (start != -1 && end != -1) {
                String jsonStr = openId.substring(start + 1, end);
                AppLog.info("----->jsonStr:" + jsonStr);
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    return object.getString("unionid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
