package com.quarovo.common.utils;

/**
 * 本地文件操作
 */
public class LocalFileUtils {

    public static boolean delete(String path) {
        return FileUtils2.delete(path);
    }
}
