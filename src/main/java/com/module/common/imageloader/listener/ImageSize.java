package com.module.common.imageloader.listener;

/**
 * The size in pixels an image is loaded at.
 */
public class ImageSize {
    private final int mWidth;
    private final int mHeight;

    public ImageSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
