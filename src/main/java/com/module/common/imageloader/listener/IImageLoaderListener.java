package com.module.common.imageloader.listener;

import android.widget.ImageView;

/**
 * Told whether an image reached its view.
 */
public interface IImageLoaderListener {
    void onLoadingComplete(String url, ImageView target);

    void onLoadingFailed(String url, ImageView target, Exception e);
}
