/*
 * Wraps one SharedPreferences file named after the package, with typed getters and setters for
 * first-run flags, help and guide markers, login and session data, cached JSON lists, and version
 * and download values. getInstance lazily creates one shared instance bound to the application
 * context. Every write goes through an Editor with apply, so the disk write is asynchronous while
 * later reads in the process see the new value at once. Objects and lists are stored as JSON
 * strings through JsonUtils and rebuilt on each read.
 */
package com.quarovo.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarovo.student.model.SplashImageInfo;
import com.quarovo.student.model.UserInfo;
import com.quarovo.student.model.WorksSaleSceneInfo;

import java.util.List;

public class PrefsStore {
    /**
     * Created on first use, then shared by every caller for the life of the process.
     */
    private static PrefsStore instance;

    private static final String GUIDE_WORDS_HOME = "guide_word_home";
    private static final String SHOW_GROUP_HELP = "show_group_help";
    private static final String SHOW_UPLOAD_WORKS_HELP = "show_upload_works_help";
    private static final String SHOW_UPLOAD_AUCTION_NEW = "show_upload_auction_new";
    private static final String SHORT_VIDEO_UP_SCROLL_NEXT = "short_video_up_scroll_next";

    private SharedPreferences preferences;

    /**
     * Switching to the application context keeps the static instance from holding an activity that
     * passed itself in.
     */
    private PrefsStore(Context context) {
        context = context.getApplicationContext();
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Once the instance exists, the context of later calls is ignored; any context of this app
     * resolves to the same package-named file anyway.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }

        return instance;
    }

    /**
     * had_start reads false until markStarted has run, so the first launch can be detected.
     */
    public boolean hasStarted() {
        return preferences.getBoolean("had_start", false);
    }

    public void markStarted() {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean("had_start", true);
        e.apply();
    }

    public boolean hasPrivacyAgreed() {
        return preferences.getBoolean("had_privacy", false);
    }

    public void markPrivacyAgreed() {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean("had_privacy", true);
        e.apply();
    }

    /**
     * Each help and guide flag defaults to false, and the mark methods only ever write true.
     */
    public boolean isUploadAuctionNewShown() {
        return preferences.getBoolean(SHOW_UPLOAD_AUCTION_NEW, false);
    }

    public void markUploadAuctionNewShown() {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(SHOW_UPLOAD_AUCTION_NEW, true);
        e.apply();
    }

    public boolean isGroupHelpShown() {
        return preferences.getBoolean(SHOW_GROUP_HELP, false);
    }

    public void markGroupHelpShown() {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(SHOW_GROUP_HELP, true);
        e.apply();
    }

    public boolean isUploadWorksHelpShown() {
        return preferences.getBoolean(SHOW_UPLOAD_WORKS_HELP, false);
    }

    public void markUploadWorksHelpShown() {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(SHOW_UPLOAD_WORKS_HELP, true);
        e.apply();
    }

    public boolean isHomeGuideShown() {
        return preferences.getBoolean(GUIDE_WORDS_HOME, false);
    }

    public void markHomeGuideShown() {
        putBoolean(GUIDE_WORDS_HOME, true);
    }

    public boolean isShortVideoScrollNext() {
        return preferences.getBoolean(SHORT_VIDEO_UP_SCROLL_NEXT, false);
    }

    public void markShortVideoScrollNext() {
        putBoolean(SHORT_VIDEO_UP_SCROLL_NEXT, true);
    }

    public UserInfo getUserInfo() {
        // Reads back the JSON written by saveUserInfo; a missing entry passes null to
        // JsonUtils.fromJson.
        String strJson = preferences.getString("user_info", null);
        return JsonUtils.fromJson(strJson, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        SharedPreferences.Editor e = preferences.edit();
        String strJson = JsonUtils.toJson(userInfo);
        e.putString("user_info", strJson);
        e.apply();
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public void setUsername(String username) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString("username", username);
        e.apply();
    }

    /**
     * Returns "" when nothing is saved; LoginUtils.autoLogin needs both username and password
     * non-empty to attempt a login.
     */
    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPassword(String password) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString("password", password);
        e.apply();
    }

    /**
     * Writes login type 1 together with the credentials in one apply, so after a password login
     * autoLogin takes the account path.
     */
    public void saveCredentials(String account, String pwd) {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt("login_type", 1);
        e.putString("username", account);
        e.putString("password", pwd);
        e.apply();
    }

    public boolean isAutoLogin() {
        // Defaults to true, so auto-login stays on until setAutoLogin(false) is stored.
        return getBooleanValue("auto_login_flag", true);
    }

    public void setAutoLogin(boolean boolValue) {
        putBoolean("auto_login_flag", boolValue);
    }

    public String getPushClientId() {
        return preferences.getString("pushClientId", "");
    }

    public void setPushClientId(String isCid) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString("pushClientId", isCid);
        e.apply();
    }

    public String getSessionId() {
        // An absent session id reads as "", not null.
        return preferences.getString("sessionId", "");
    }

    public void setSessionId(String sessionId) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString("sessionId", sessionId);
        e.apply();
    }

    public String getClassifyJson() {
        // Defaults to ""; ClassifyManager treats empty as no cache.
        return preferences.getString("classify", "");
    }

    public void setClassifyJson(String strJson) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString("classify", strJson);
        e.apply();
    }

    public long getDownloadId() {
        return preferences.getLong("download_id", 0);
    }

    public void setDownloadId(long downloadId) {
        putLong("download_id", downloadId);
    }

    public String getOpenId() {
        // Read by autoLogin for third-party types 2 and 3; an empty value makes loginThird skip
        // the request.
        return preferences.getString("open_id", "");
    }

    public void setOpenId(String openId) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString("open_id", openId);
        e.apply();
    }

    public void setLastLoginSuccessTime(long value) {
        putLong("last_login_success_time", value);
    }

    public int getLoginType() {
        // Reads 0 when no login has been saved; saveCredentials writes 1 and setLoginType writes
        // other values.
        return preferences.getInt("login_type", 0);
    }

    public void setLoginType(int loginType) {
        putInt("login_type", loginType);
    }

    public boolean hasNewVersion() {
        return isFlagSet("has_new_version");
    }

    public void setHasNewVersion(boolean boolValue) {
        putBoolean("has_new_version", boolValue);
    }

    public int getPrepareVersion() {
        return preferences.getInt("prepare_version", 0);
    }

    public void setPrepareVersion(int value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt("prepare_version", value);
        e.apply();
    }

    public List<SplashImageInfo> getSplashImages() {
        String strJson = preferences.getString("splash_image_objects", null);
        return JsonUtils.fromJsonList(strJson, SplashImageInfo.class);
    }

    public void setSplashImages(List<SplashImageInfo> splashImageObjects) {
        SharedPreferences.Editor e = preferences.edit();
        String strJson = JsonUtils.toJson(splashImageObjects);
        e.putString("splash_image_objects", strJson);
        e.apply();
    }

    /**
     * Reads the list, removes an equal entry, appends the new one and writes the whole list back,
     * so a re-added image moves to the end. Equality follows SplashImageInfo.equals, and the read
     * must return a non-null list for contains to work.
     */
    public void addSplashImage(SplashImageInfo splashImageObject) {
        List<SplashImageInfo> routineInfos = getSplashImages();
        if (routineInfos.contains(splashImageObject)) {
            routineInfos.remove(splashImageObject);
        }
        routineInfos.add(splashImageObject);
        setSplashImages(routineInfos);
    }

    /**
     * Removes the key, so a later getSplashImages passes null to JsonUtils.fromJsonList.
     */
    public void clearSplashImages() {
        SharedPreferences.Editor e = preferences.edit();
        e.remove("splash_image_objects");
        e.apply();
    }

    public long getLastRequestSaleSceneTime() {
        // Defaults to 0 when no time has been stored.
        return getLongValue("last_request_sale_scene_time", 0);
    }

    public void setLastRequestSaleSceneTime(long time) {
        putLong("last_request_sale_scene_time", time);
    }

    public List<WorksSaleSceneInfo> getSaleSceneList() {
        String strJson = preferences.getString("sale_scene_list", null);
        return JsonUtils.fromJsonList(strJson, WorksSaleSceneInfo.class);
    }

    public void setSaleSceneList(List<WorksSaleSceneInfo> sceneList) {
        SharedPreferences.Editor e = preferences.edit();
        String strJson = JsonUtils.toJson(sceneList);
        e.putString("sale_scene_list", strJson);
        e.apply();
    }

    public boolean isSelectConvertComment() {
        // Defaults to true, unlike keys read through isFlagSet.
        return getBooleanValue("is_select_convert_comment", true);
    }

    public void setSelectConvertComment(boolean boolValue) {
        putBoolean("is_select_convert_comment", boolValue);
    }

    /**
     * Generic boolean read that defaults to false for any key; has_new_version is read this way.
     */
    public boolean isFlagSet(String flagName) {
        return getBooleanValue(flagName, false);
    }

    /**
     * The stored value must be a boolean; SharedPreferences throws ClassCastException if the key
     * holds another type.
     */
    public boolean getBooleanValue(String flagName, boolean defaultValue) {
        return preferences.getBoolean(flagName, defaultValue);
    }

    public void putBoolean(String flagName, boolean boolValue) {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(flagName, boolValue);
        e.apply();
    }

    public void putInt(String flagName, int intValue) {
        SharedPreferences.Editor e = preferences.edit();
        e.putInt(flagName, intValue);
        e.apply();
    }

    public long getLongValue(String valName, long defaultValue) {
        return preferences.getLong(valName, defaultValue);
    }

    public void putLong(String valName, long longValue) {
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(valName, longValue);
        e.apply();
    }

}
