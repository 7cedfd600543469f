/*
 * Picks the directory for disk caches: the external cache when external storage is mounted, else
 * internal cache.
 */
package com.module.common.util.io;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径。
 */
public final class StorageUtils {

    /**
     * @return 外部存储可用时为外部缓存目录，否则为内部缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can still return null when mounted, so internal cache is the
        // fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
