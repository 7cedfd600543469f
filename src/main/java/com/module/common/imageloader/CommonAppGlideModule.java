package com.module.common.imageloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor writes GlideApp from it. The disk cache
 * comes from ExternalDiskCacheFactory.
 */
@GlideModule
public final class CommonAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalDiskCacheFactory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
