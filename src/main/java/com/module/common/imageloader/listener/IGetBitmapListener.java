package com.module.common.imageloader.listener;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded by the image loader.
 */
public interface IGetBitmapListener {
    void onBitmap(Bitmap bitmap);
}
