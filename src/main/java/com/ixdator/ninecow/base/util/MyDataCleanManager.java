/*
 * Measures and empties the app cache: the size is the recursive sum of file lengths in the
 * internal cache dir, plus the external one when storage is mounted, and clearing deletes both
 * trees through FileUtils.deleteAll.
 */
package com.ixdator.ninecow.base.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/**
 * 应用缓存: the internal cache dir and, when external storage is mounted, the external one.
 */
public class MyDataCleanManager {

    /**
     * 缓存大小, as text such as "1.23 MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        FileUtils.deleteAll(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            FileUtils.deleteAll(context.getExternalCacheDir());
        }
    }

    /**
     * Null gives 0; a path that cannot be listed, such as a plain file, gives its length; a
     * directory sums its children, so an empty one counts 0.
     */
    private static long getFolderSize(File file) {
        if (file == null)
            return 0;
        File[] files = file.listFiles();
        if (files == null)
            return file.length();
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }
}
