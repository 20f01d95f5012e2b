// Stand-in for the web certificate service's SDK (KICA certificate): file helpers.
package com.ellazo.kezc.sign.common.util;

import java.io.File;

public class FileUtil {
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** Deletes the folder and all that it holds. */
    public static boolean removeDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) removeDir(f.getPath());
                else f.delete();
            }
        }
        return dir.delete();
    }
}
