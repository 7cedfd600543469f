package com.module.common.imageloader.listener;

import android.graphics.drawable.Drawable;

/**
 * Receives a drawable loaded by the image loader.
 */
public interface IGetDrawableListener {
    void onDrawable(Drawable drawable);
}
