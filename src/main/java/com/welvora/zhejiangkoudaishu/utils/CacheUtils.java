/*
 * Measures and empties the app's internal and external cache directories. getCacheSize sums file
 * lengths recursively over both directories and formats the total. clearCache deletes everything
 * inside them but keeps the two directories themselves. A null external cache directory counts as
 * empty.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存大小和清除缓存
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Directory entries add nothing themselves; only file lengths count. A null listFiles result,
     * such as for an unreadable directory, adds 0.
     */
    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first, because File.delete fails on a non-empty directory.
                    deleteContents(file);
                }
                // Failed deletions are ignored silently.
                file.delete();
            }
        }
    }

    /**
     * 例如 0.0KB、1.25MB
     */
    private static String formatSize(long size) {
        // Units step by 1024 with half-up rounding. For example, 1536 bytes → 1.5KB, and
        // 5368709120 bytes → 5120 MB → 5.00GB.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
