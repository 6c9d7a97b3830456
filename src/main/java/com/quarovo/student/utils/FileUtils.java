package com.quarovo.student.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's folders and plain file reads and writes. init(Context) must run first (App does it).
 * Every *Dir method returns a path that ends with a separator.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    // Name of the apk that NeedUpdateActivity downloads into the public download folder
    private static final String OLD_APK_NAME = "App_release.apk";

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static String getRootDir() {
        File root = appContext.getExternalFilesDir(null);
        if (root == null) {
            root = appContext.getFilesDir();
        }
        return root.getAbsolutePath();
    }

    private static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static String getImageDir() {
        return ensureDir(getRootDir() + File.separator + "image");
    }

    public static String getShareImageDir() {
        return ensureDir(getRootDir() + File.separator + "share");
    }

    private static String getApkDir() {
        return ensureDir(getRootDir() + File.separator + "apk");
    }

    /**
     * Where the silent update keeps the apk of a version.
     */
    public static String getApkPath(String version) {
        return getApkDir() + version + ".apk";
    }

    public static String getDownloadPath(String version) {
        return getApkPath(version);
    }

    public static void clearApkDir() {
        deleteContents(new File(getApkDir()));
    }

    /**
     * The public folder (a DownloadManager dir type) the update downloads go to.
     */
    public static String getDownloadDir() {
        return Environment.DIRECTORY_DOWNLOADS;
    }

    public static String getDownloadDirName() {
        return getDownloadDir();
    }

    public static void ensureDownloadDir() {
        File dir = Environment.getExternalStoragePublicDirectory(getDownloadDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void deleteOldApk() {
        delete(new File(Environment.getExternalStoragePublicDirectory(getDownloadDir()), OLD_APK_NAME));
    }

    public static String getCachePath() {
        return appContext.getCacheDir().getAbsolutePath();
    }

    /**
     * Empties the internal and external cache folders. False when something could not be deleted.
     */
    public static boolean clearAllCache() {
        boolean result = deleteContents(appContext.getCacheDir());
        File externalCache = appContext.getExternalCacheDir();
        if (externalCache != null) {
            result &= deleteContents(externalCache);
        }
        return result;
    }

    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getFolderSize(child);
                }
            }
        } else {
            size = file.length();
        }
        return size;
    }

    /**
     * Deletes a file or a folder with everything in it. True when nothing is left.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            deleteContents(file);
        }
        return file.delete();
    }

    private static boolean deleteContents(File dir) {
        boolean result = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                result &= delete(child);
            }
        }
        return result;
    }

    /**
     * The whole file, or null when it is missing or unreadable.
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            AppLog.error(TAG, "----->readFile error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Replaces the file with data, creating its folder when needed.
     */
    public static boolean writeFile(String path, byte[] data) {
        if (data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            AppLog.error(TAG, "----->writeFile error: " + e.getMessage());
            return false;
        }
    }

    public static boolean writeBytes(String path, byte[] data) {
        return writeFile(path, data);
    }
}
