/*
 * Converts a Bitmap's ARGB pixels once, in the constructor, into one luminance byte per pixel in
 * row-major order for ZXing. getRow copies slices of that array, and getMatrix returns the whole
 * array.
 */
package com.module.common.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 以 Bitmap 像素为源的亮度数据
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] mLuminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        mLuminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Alpha is ignored; only the red, green and blue bytes count. White gives 255, which
            // is stored as the byte -1.
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            // 近似 (R + 2G + B) / 4
            mLuminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at y*width. A passed array at least width long is reused; a null or shorter
        // one is replaced.
        System.arraycopy(mLuminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so a caller that writes to it changes this source.
        return mLuminances;
    }
}
