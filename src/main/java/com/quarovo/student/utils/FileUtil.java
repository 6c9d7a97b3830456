package com.quarovo.student.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Path-based forms of the FileUtils deletes.
 */
public class FileUtil {
    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return TextUtils.isEmpty(path) || FileUtils.delete(new File(path));
    }

    /**
     * Deletes what the folder holds and keeps the folder.
     */
    public static void clearDir(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.delete(child);
            }
        }
    }
}
