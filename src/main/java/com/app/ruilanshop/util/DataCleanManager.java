/*
 * Measures the total bytes of a directory tree and empties the app's internal cache. Both walk the
 * tree recursively with listFiles().
 */
package com.app.ruilanshop.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    /**
     * 目录大小，以M为单位保留两位小数，如 "1.25M"
     */
    public static String getCacheSize(File dir) {
        // Divides by 1024 × 1024 to two decimal places, rounding half up. For example, 1572864
        // bytes gives 1.50, which prints as "1.50M" because the scale of 2 is kept.
        return new BigDecimal(getFolderSize(dir)).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    /**
     * 清除应用内部缓存（/data/data/包名/cache）
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        // listFiles() returns null for a plain file (and for a missing or unreadable path), so
        // that entry's own length counts. A path that does not exist adds 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child's contents go first, so a directory is already empty when delete()
            // reaches it. The results of delete() are ignored, and the root directory itself is
            // kept.
            deleteChildren(child);
            child.delete();
        }
    }
}
