package com.module.common.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.cache.DiskCache;

class ExternalDiskCacheFactory implements DiskCache.Factory {

    public ExternalDiskCacheFactory(Context context) {
    }

    /**
     * Marked nullable, and this build always returns null, so no disk cache instance comes from
     * here.
     */
    @Nullable
    @Override
    public DiskCache build() {
        return null;
    }
}
