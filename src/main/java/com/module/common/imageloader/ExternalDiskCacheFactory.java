package com.module.common.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

class ExternalDiskCacheFactory implements DiskCache.Factory {

    private final Context context;

    public ExternalDiskCacheFactory(Context context) {
        this.context = context;
    }

    /**
     * Glide's disk cache in the app's external cache folder, under Glide's default folder name
     * and size; null when there is no external cache folder.
     */
    @Nullable
    @Override
    public DiskCache build() {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        return DiskLruCacheWrapper.create(new File(cacheDir, DEFAULT_DISK_CACHE_DIR), DEFAULT_DISK_CACHE_SIZE);
    }
}
