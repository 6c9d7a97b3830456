package com.quarovo.student.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.quarovo.student.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: clipboard, keyboard, permissions, input checks, counts,
 * image URLs, colours and the app package.
 * <p>
 * Image URLs: a relative path is resolved against the API host; a thumbnail is the image URL with
 * THUMB_QUERY appended; the picture size may be carried in the file name as "_WIDTHxHEIGHT"
 * (e.g. ".../a1b2_800x1200.jpg").
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    private static final String THUMB_QUERY = "?size=thumb";
    private static final Pattern IMAGE_SIZE = Pattern.compile("_(\\d+)x(\\d+)(\\.\\w+)?$");
    // QQ takes titles up to 30 and summaries up to 40 characters
    private static final int SHARE_TEXT_MAX = 30;
    private static final int SHARE_SUMMARY_MAX = 40;

    /***********************************************************
     * 剪贴板
     ***********************************************************/
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && text != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastUtils.show(context, "已复制到剪贴板");
        }
    }

    public static void copyToClipboard(Context context, String text) {
        copyText(context, text);
    }

    public static void copy(Context context, String text) {
        copyText(context, text);
    }

    /**
     * Empties the clipboard.
     */
    public static void clear(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    /***********************************************************
     * 键盘
     ***********************************************************/
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideKeyboardOnExit(Activity activity) {
        hideKeyboard(activity, activity.getWindow().getDecorView());
    }

    /**
     * Drops the views of a destroyed activity that the input method manager still holds.
     */
    public static void releaseActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                if (view instanceof View && ((View) view).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Exception e) {
                // the field is missing on this platform version
            }
        }
    }

    /***********************************************************
     * 权限
     ***********************************************************/
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermission(Fragment fragment, String permission, int requestCode) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * Explains a refused permission and offers the app's settings page.
     */
    public static void showPermissionDenied(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }

    public static void showPermissionTip(Context context, String message) {
        showPermissionDenied(context, message);
    }

    public static void showPermissionHint(Context context, String message) {
        showPermissionDenied(context, message);
    }

    public static void showPermissionDialog(Context context, String message) {
        showPermissionDenied(context, message);
    }

    public static void showPermissionDeniedTip(Context context, String message) {
        showPermissionDenied(context, message);
    }

    /***********************************************************
     * 输入检查
     ***********************************************************/
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * An account or password: 6 to 20 characters without blanks (an 11-digit phone number passes).
     */
    public static boolean isValid(String text) {
        return text != null && text.matches("\\S{6,20}");
    }

    /**
     * Filled in: something besides blanks.
     */
    private static boolean isFilled(String text) {
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    public static boolean isValidPassword(String password) {
        return isValid(password);
    }

    public static boolean isValidNickname(String nickname) {
        return isFilled(nickname);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * Removes every blank (also the full-width one) from the text.
     */
    public static String normalizeText(String text) {
        return text == null ? "" : text.replaceAll("[\\s\\u3000]+", "");
    }

    /***********************************************************
     * 显示格式
     ***********************************************************/

    /**
     * Counts from 10000 on as 万 with one decimal: 12345 shows "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.CHINA, "%.1f万", count / 10000.0);
    }

    public static String formatNumber(int count) {
        return formatCount(count);
    }

    public static String formatLikeCount(int count) {
        return formatCount(count);
    }

    public static String formatCountdown(long seconds) {
        return TimeUtils.formatCountdown(seconds);
    }

    /**
     * Open days "1,3,7" as "周一、周三、周日".
     */
    public static String formatOpenDay(String days) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(days)) {
            for (String day : days.split(",")) {
                try {
                    int index = Integer.parseInt(day.trim()) - 1;
                    if (index >= 0 && index < TimeUtils.DAY_NAMES.length) {
                        sb.append(sb.length() > 0 ? "、" : "").append(TimeUtils.DAY_NAMES[index]);
                    }
                } catch (NumberFormatException e) {
                    AppLog.error(TAG, "----->formatOpenDay: " + day);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The city of a picked region "province,city[,district]"; "" when there is no second part.
     */
    public static String formatRegionName(String region) {
        if (!TextUtils.isEmpty(region)) {
            String[] names = region.split(",");
            if (names.length > 1) {
                return names[1].trim();
            }
        }
        return "";
    }

    public static String formatShareText(String text) {
        return cut(text, SHARE_TEXT_MAX);
    }

    public static String formatShareSummary(String text) {
        return cut(text, SHARE_SUMMARY_MAX);
    }

    private static String cut(String text, int max) {
        if (text == null) {
            return "";
        }
        text = text.replaceAll("\\s+", " ").trim();
        return text.length() > max ? text.substring(0, max - 1) + "…" : text;
    }

    /***********************************************************
     * 图片地址
     ***********************************************************/
    public static String formatImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || url.startsWith(File.separator)) {
            return url;
        }
        return System.getProperty("api.host", "https://api.app.example/") + url;
    }

    public static String getImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static String buildImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static String toImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static String toCoverUrl(String url) {
        return formatImageUrl(url);
    }

    public static String formatUrl(String url) {
        return formatImageUrl(url);
    }

    public static String formatPath(String url) {
        return formatImageUrl(url);
    }

    /**
     * The full-size picture of a (thumbnail) URL.
     */
    public static String getSrcPicUrl(String url) {
        url = formatImageUrl(url);
        return url != null && url.endsWith(THUMB_QUERY) ? url.substring(0, url.length() - THUMB_QUERY.length()) : url;
    }

    public static String getOriginalImageUrl(String url) {
        return getSrcPicUrl(url);
    }

    public static String getThumbUrl(String url) {
        url = getSrcPicUrl(url);
        return TextUtils.isEmpty(url) ? url : url + THUMB_QUERY;
    }

    public static String toThumbUrl(String url) {
        return getThumbUrl(url);
    }

    public static String getThumbnailUrl(String url) {
        return getThumbUrl(url);
    }

    /**
     * {width, height} from the file name; {0, 0} when the URL carries no size.
     */
    public static int[] getImageSize(String url) {
        int[] size = new int[2];
        String src = getSrcPicUrl(url);
        if (src != null) {
            Matcher m = IMAGE_SIZE.matcher(src);
            if (m.find()) {
                size[0] = Integer.parseInt(m.group(1));
                size[1] = Integer.parseInt(m.group(2));
            }
        }
        return size;
    }

    /**
     * Height divided by width; 1 when the URL carries no size.
     */
    public static float getImageRatio(String url) {
        int[] size = getImageSize(url);
        return size[0] > 0 ? (float) size[1] / size[0] : 1f;
    }

    /***********************************************************
     * 颜色
     ***********************************************************/

    /**
     * A colour from its parts; the base background colour when a part is missing (negative).
     */
    public static int rgbToColor(Context context, int r, int g, int b) {
        if (r < 0 || g < 0 || b < 0) {
            return context.getResources().getColor(R.color.base_bg_color);
        }
        return Color.rgb(r, g, b);
    }

    public static int toColor(Context context, int r, int g, int b) {
        return rgbToColor(context, r, g, b);
    }

    /**
     * "RRGGBB" (a leading # is allowed) to {r, g, b}.
     */
    public static int[] hexToRgb(String hex) {
        int color = Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    /***********************************************************
     * 应用与系统
     ***********************************************************/
    public static int getStatusBarHeight(Context context) {
        // A system dimension: also read before the activity has its context (field initialisers).
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether the DownloadManager task is still pending, running or paused.
     */
    public static boolean isDownloading(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null || downloadId <= 0) {
            return false;
        }
        try (Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                        || status == DownloadManager.STATUS_PAUSED;
            }
        }
        return false;
    }

    /**
     * Opens the package installer on the apk, shared through the app's FileProvider
     * (authority: package name + ".FileProvider", as WXApi uses).
     */
    public static void installApk(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
