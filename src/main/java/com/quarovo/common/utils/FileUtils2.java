package com.quarovo.common.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils2 {

    /**
     * Deletes the file at path; a missing file or a null path is ignored.
     */
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
