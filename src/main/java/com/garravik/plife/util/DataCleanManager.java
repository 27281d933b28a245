/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively. Either directory may be null, which counts as empty or already cleared.
 */
package com.garravik.plife.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Deletes files only, and directories stay in place; a branch stops at the first file it
        // cannot delete.
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) return true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) return false;
                }
            }
            return true;
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] list = file.listFiles();
        if (list != null) {
            for (File f : list) size += getFolderSize(f);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // size is in bytes, and anything under 1024 reports 0KB. For example, 1,572,864 bytes is
        // 1536 KB, which is 1.5 MB, so the result is "1.5MB".
        double kb = size / 1024;
        if (kb < 1) return "0KB";
        double mb = kb / 1024;
        // BigDecimal rounds half up to one decimal place before printing, with no exponent.
        if (mb < 1) return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
